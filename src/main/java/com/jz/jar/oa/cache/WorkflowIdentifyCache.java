package com.jz.jar.oa.cache;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class WorkflowIdentifyCache {

	private static final String KEY = "oa:workflow:identity";

	@Autowired
	private StringRedisTemplate redisTemplate;

	// One counter in Redis, so identities stay apart across restarts and instances
	public String getWorkflowIdentity() {
		// Redis INCR starts a missing key at 0, so the first identity is "1".
		return String.valueOf(redisTemplate.opsForValue().increment(KEY));
	}

}
