CREATE TABLE `user` (
	uid VARCHAR(32) PRIMARY KEY,
	chinese_name VARCHAR(64),
	superior_id VARCHAR(32),
	work_addr_id VARCHAR(32),
	position_id VARCHAR(32)
);

CREATE TABLE company (
	id VARCHAR(32) PRIMARY KEY,
	cashier VARCHAR(32),
	accounter VARCHAR(32),
	assets_keeper VARCHAR(32),
	law VARCHAR(32)
);

CREATE TABLE work_address (
	id VARCHAR(32) PRIMARY KEY,
	timekeeper VARCHAR(32)
);

CREATE TABLE `position` (
	id VARCHAR(32) PRIMARY KEY,
	name VARCHAR(64)
);

CREATE TABLE workflow_setting (
	id INT AUTO_INCREMENT PRIMARY KEY,
	wfid VARCHAR(32),
	type VARCHAR(32),
	company_idx INT NOT NULL DEFAULT 0,
	carbon_copy INT NOT NULL DEFAULT 0,
	is_ext INT NOT NULL DEFAULT 0,
	is_add_position INT NOT NULL DEFAULT 0
);
