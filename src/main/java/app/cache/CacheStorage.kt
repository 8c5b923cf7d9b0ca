package app.cache

/**
 * 캐시 Storage 전략.
 */
enum class CacheStorage { SPARSE_ARRAY, HASH_MAP, NO_CACHE }
