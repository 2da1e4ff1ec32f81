package com.ixberia.parser.android.synch;

/**
 * Callbacks for one caching run: started first, then one call per resource, then
 * allResourcesCached.
 */
public interface CacheListener {

	/**
	 * this will be called when the caching process has been started
	 * @param numberOfResources    the number of resources that will be cached
	 */
	public abstract void startedCachingResources(final int numberOfResources);

	/**
	 * this will be called when a resource has been cached
	 */
	public abstract void resourceCached(); 
	
	/**
	 * this will be called when a resource could not be loaded
	 */
	public abstract void resourceCacheError();
	

	/**
	 * this will be called when a resource that was tried to cache was already cached
	 */
	public abstract void resourceAlreadyInCache();

	/**
	 * this will be called, when all resources have been cached 
	 */
	public abstract void allResourcesCached();
}
