#!/usr/bin/env bash
# Installs MariaDB and Redis from Debian's packages when missing, starts both on this machine
# and creates the database oa with user oa, password oa.
set -e
if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server redis-server
fi
service mariadb start
service redis-server start
mariadb -e "CREATE DATABASE IF NOT EXISTS oa; CREATE USER IF NOT EXISTS 'oa'@'localhost' IDENTIFIED BY 'oa'; GRANT ALL ON oa.* TO 'oa'@'localhost';"
