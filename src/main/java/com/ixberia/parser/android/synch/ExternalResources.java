package com.ixberia.parser.android.synch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.SyncResponse;
import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.action.ScreenAction;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.ActionScreen;
import com.ixberia.parser.android.model.screen.BannerTextScreen;
import com.ixberia.parser.android.model.screen.ImageScreen;
import com.ixberia.parser.android.model.screen.MapPinScreen;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.model.screen.PDFScreen;
import com.ixberia.parser.android.model.screen.POIScreen;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.parser.android.model.screen.URLScreen;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Singleton cache that stores downloaded resources as flat files in rootDir, named by the last
 * path segment of their URL.
 */
public class ExternalResources {

	private static final ExternalResources INSTANCE = new ExternalResources();

    private final static Logger LOGGER = Logger.getLogger(ExternalResources.class.getName());

    // URL scheme for resources bundled with the app
    private static final String LOCAL_PREFIX = "local://";
	
	/**
	 * rootDir for cached files
	 */
	private File rootDir;

    private boolean useInternal;
	
	/**
	 * private Constructor
	 */
	private ExternalResources(){
	}

	/**
	 * this method returns the single instance of this class
	 * 
	 * @return
	 */
	public static ExternalResources getInstance(){
		return INSTANCE;
	}
	
	/**
	 * Important! Must be called before any other method is called
	 * @param ctx
	 * @param useInternalStorage
	 * @return
	 */
    public ExternalResources init(Context ctx, boolean useInternalStorage) {
	 	// rootDir is fixed here from the current app dir name; later calls to setAppDirName do not
	 	// move it. Until init runs rootDir is null and the file lookups throw
	 	// NullPointerException.
	 	INSTANCE.rootDir = new File(useInternalStorage ? ctx.getFilesDir() : Environment.getExternalStorageDirectory(),
                PersistentStorageSettings.getInstance().getAppDirName());
	 	if (!rootDir.exists()) {
	 		rootDir.mkdirs();
	 	}
	 	return INSTANCE;
    }
    
    public void useInternalStorage(boolean useInternalStorage) {
    	// Only records the flag; rootDir changes only through init.
    	this.useInternal  = useInternalStorage;
    }

    /**
     * Delete a cached file from the files cache directory.
     * @param url The fully qualified URL to the file.
     * @return Whether the delete operation was successful.
     */
    public boolean deleteFromCache(String url) {
        File f;
		try {
			f = getFileForURL(new URL(url));
	        // Returns false for a malformed URL or a failed delete.
	        return (f != null) ? f.delete() : false;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
        return false;
    }

	/**
	 * This method checks whether a file based on the given url exists in the cache
	 * @param url
	 * @return true, if the corresponding file exists in the cache - false, otherwise
	 */
	public boolean existsInCache(String url){
        if ((url.length() >= 8) && (url.startsWith(LOCAL_PREFIX))) {
            return true;
        } else {
            File f;
            try {
                f = getFileForURL(new URL(url));
                return (f != null) ? f.exists() : false;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return false;
        }
	}
	
	/**
	 * This method determines the mime type for a given resource string
	 * @param resource
	 * @return MimeType or null, if the type is unknown
	 */
	public static MimeType getMimeTypeForResource(String resource) {
		// Suffix match is case-sensitive and ignores query strings: "A.PNG" and "a.png?v=2" both
		// give null.
		if (resource.endsWith(".png"))
			return MimeType.PNG;
		else if (resource.endsWith(".jpg") || resource.endsWith(".jpeg"))
			return MimeType.JPEG;
		else if (resource.endsWith(".pdf"))
			return MimeType.PDF;
		
		return null;
	}
	
	public File getFileForURL(URL url) {
		return getFileForURL(url.getFile());
	}
	
	public File getRootDir() {
		return rootDir;
	}
	/**
	 * This method translates an url from the synchResponse to cache filename
	 * @param url
	 * @return full qualified filename
	 */
	public File getFileForURL(String url){
		String cachedFileName = "";
		// Only the last segment counts, so URLs with the same file name in different folders share
		// one cache file. Trailing slashes are dropped by split: "/a/" gives "a". A path of just
		// "/" splits to an empty array and throws ArrayIndexOutOfBoundsException.
		String [] temp = url.split("/");
		cachedFileName = temp[temp.length-1];
		File d = getRootDir();
		if (!d.exists()){
			// mkdir recreates only the last directory level.
			d.mkdir();
		}
		return new File(d, cachedFileName);
	}
	
	
	/**
	 * Listeners run on the caller's thread in list order; an exception stops the remaining ones.
	 */
	private static void fireStartedCachingResources(int numberOfResources, List<CacheListener> listeners){
		for (CacheListener listener : listeners) {
			listener.startedCachingResources(numberOfResources);
		}
	}
	
	private static void fireResourceCached(List<CacheListener> listeners){
		for (CacheListener listener : listeners) {
			listener.resourceCached();
		}
	}
	
	private static void fireResourceAlreadyInCache(List<CacheListener> listeners){
		for (CacheListener listener : listeners) {
			listener.resourceAlreadyInCache();
		}
	}
	
	private static void fireAllResourcesCached(List<CacheListener> listeners){
		for (CacheListener listener : listeners) {
			listener.allResourcesCached();
		}
	}
	
	/**
	 * This method iterates through the screens in synchResponse and adds a String, which is the URL
	 * for each reachable resource to the resultSet.
	 * @param synchResponse
	 * @return set of all reachable resources in the given synchResponse
	 */
	public Set<String> resourceNamesForSynchResp(SyncResponse synchResponse) {
		return resourceNamesForAppContents(synchResponse.getContents());
	}
		
	/**
	 * Uses the screen variable of Content so as to provide a mechanism, that does NOT need the synchResponse as a Parameter
	 * @param appContents
	 * @return
	 */
	public Set<String> resourceNamesForAppContents(Map<String, Content> appContents){
		// The set removes duplicate URLs shared by several screens; iteration order is not kept.
		// Null contents and null screens are skipped.
		HashSet<String> resultSet = new HashSet<String>();
		for (Content content : appContents.values()) {
			if (content != null && content.getScreen() != null){
				addResourcesForScreen(content.getScreen(), resultSet);
			}
		}
		return resultSet;
	}

	/**
	 * This method adds the right resource(s) to the given set, depending on the type of screen
	 * @param screen
	 * @param resultSet
	 */
	private void addResourcesForScreen(Screen screen, Set<String> resultSet) {
		// A null screen matches no branch and adds nothing. Screens are followed recursively, so
		// the screen graph must not contain cycles. Types not listed add nothing.
		if (screen instanceof MenuScreen) {
			addResourcesForMenuScreen((MenuScreen) screen, resultSet);
		} else if (screen instanceof ImageScreen || screen instanceof PDFScreen || screen instanceof MapPinScreen){
			// The cast relies on these three screen types being URLScreen subclasses.
			addResourcesForURLScreen((URLScreen)screen, resultSet);
		} else if (screen instanceof POIScreen) {
			// getPois() must not return null.
			for (POIScreen.Poi poi : ((POIScreen)screen).getPois()) {
				addResourcesForPOI(poi, resultSet);
			}
		} else if (screen instanceof BannerTextScreen) {
			addResourcesForBannerTextScreen((BannerTextScreen)screen, resultSet);
		} else if (screen instanceof ActionScreen) {
			addResourcesForActionScreen((ActionScreen)screen, resultSet);
		}
		
	}


	/**
	 * This method adds the right resource(s) to the given set, depending on the type of ActionScreen
	 * @param screen
	 * @param resultSet
	 */
	private void addResourcesForActionScreen(ActionScreen screen, Set<String> resultSet) {
		for (Action action : screen.getActions()) {
			// Only ScreenActions lead to further resources.
			if (action instanceof ScreenAction){
				addResourcesForScreen(((ScreenAction)action).getScreen(), resultSet);
			}
		}
	}

	/**
	 * This method adds the right resource(s) to the given set, depending on the type of BannerTextScreen
	 * @param screen
	 * @param resultSet
	 */
	private void addResourcesForBannerTextScreen(BannerTextScreen screen, Set<String> resultSet) {
		if (screen.getImg() != null){
			resultSet.add(screen.getImg());
		}
		if (screen.getButton() != null){
			addResourcesForScreen(screen.getButton().getScreen(), resultSet);
		}
	}

	/**
	 * This method adds the right resource(s) to the given set, depending on the type of screen
	 * @param screen
	 * @param resultSet
	 */
	private void addResourcesForURLScreen(URLScreen screen, Set<String> resultSet) {
		if (screen.getUrl() != null){
			resultSet.add(screen.getUrl());
		}
	}

	/**
	 * This method iterates through a POI and adds all resources to the set
	 * @param poi
	 * @param resourceSet
	 */
	private void addResourcesForPOI(POIScreen.Poi poi, Set<String> resourceSet) {
		if (poi.getLogo() != null){
			resourceSet.add(poi.getLogo());
		}
		if (poi.getThumb() != null){
			resourceSet.add(poi.getThumb());
		}
		if (poi.getAmendMenu() != null){
			for (MenuItem item : poi.getAmendMenu().getMenuItems()) {
				if (item.getImg() != null){
					resourceSet.add(item.getImg());
				}
				addResourcesForScreen(item.getScreen(), resourceSet);
			}
		}
	}

	/**
	 * This method iterates through a MenuScreen and adds all resources to the set
	 * @param screen
	 * @param resourceSet
	 */
	private void addResourcesForMenuScreen(MenuScreen screen, Set<String> resourceSet) {
		for (MenuItem item : screen.getMenuItems()) {
			if (item.getImg() != null){
				resourceSet.add(item.getImg());
			}
			addResourcesForScreen(item.getScreen(), resourceSet);
		}
	}

	/**
	 * get the cached file for the given url
	 * @param url
	 * @return the cached file or null, if the url is local, invalid or not cached
	 */
	public File filePathForCachedFile(String url, Context ctx) {
		if ((url.length() >= 8) && (url.startsWith(LOCAL_PREFIX))) {
			// Bundled resources have no cache file, so null is returned for them.
			url.substring(LOCAL_PREFIX.length());
			return null;
		} else {
			if (existsInCache(url)) {
				try {
					return getFileForURL(new URL(url));
				} catch (MalformedURLException e) {
					LOGGER.warning(url + ": " + e.getClass().getSimpleName() + " " + e.getMessage());
				}
			}
		}
		return null;
	}

	/**
	 * get the drawable for the given url
	 * @param url
	 * @return Drawable or null, if the given url or the associated resource don't exist
	 */
	public Drawable drawableFromCache(String url, Context ctx){
        if ((url.length() >= 8) && (url.startsWith(LOCAL_PREFIX))) {
			String resource = url.substring(LOCAL_PREFIX.length());
			try {
				int localResId = Integer.parseInt(resource.toLowerCase());
				return ctx.getResources().getDrawable(localResId);
			} catch (Exception e) {
				// not a numeric id: look the drawable up by its file name without extension
				int resId = 0;
				int extPos = resource.indexOf(".");
				// Strips from the last dot: "Logo.big.png" becomes "Logo.big", then lowercased.
				String noExt = (extPos != -1) ? resource.substring(0, resource.lastIndexOf(".")): resource;
				// getIdentifier returns 0 for an unknown name, and null is then returned.
				resId = ctx.getResources().getIdentifier(noExt.toLowerCase(), "drawable", ctx.getPackageName());
				return (resId != 0) ? ctx.getResources().getDrawable(resId) : null;
			}
		} else {
			if (existsInCache(url)) {
				try {
					File file = getFileForURL(new URL(url));
					// createFromPath returns null when the file cannot be decoded.
					return file != null ? Drawable.createFromPath(file.getAbsolutePath()) : null;
				} catch (MalformedURLException e) {
					LOGGER.warning(url + ": " + e.getClass().getSimpleName() + " " + e.getMessage());
				}
			}
		}
        return null;
	}

    /**
     * Returns 0, never a valid resource id, for non-local URLs and for local names that are not
     * numeric.
     */
    public int getResourceForUrl(String url) {
		if ((url.length() >= 8) && (url.startsWith(LOCAL_PREFIX))) {
			String resource = url.substring(LOCAL_PREFIX.length());
			try {
				return Integer.parseInt(resource.toLowerCase());
			} catch (Exception ignored) {
			}
		}
        return 0;
    }

}
