package com.fenrerel.models.cache;

/**
 * 接口缓存策略
 */
public enum CachePolicy {
	/** 不缓存, 每次都请求服务器 */
	CachePolity_NoCache
}
