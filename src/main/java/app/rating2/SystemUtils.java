/*
 * Static device and image helpers: listing user-installed apps by package name, checking the
 * manufacturer and network state, and turning an image's EXIF orientation into degrees that
 * rotateBitmap can apply. The methods share no state, and none of them reads or writes the static
 * fields declared here.
 */
package app.rating2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import app.camera.catalog.AppInfo;
import base.util.ScreenUtils;

import java.util.ArrayList;

public class SystemUtils {
    public static ArrayList<AppInfo> installedApps = new ArrayList<AppInfo>();
    public static boolean loaded;

	/**
	 * Builds a new list on every call; the local shadows the static installedApps, which stays
	 * untouched. Holding the class lock makes concurrent callers enumerate one at a time.
	 */
	public static ArrayList<AppInfo> getInstalledApps(Context context) {
        ArrayList<AppInfo> installedApps = new ArrayList<AppInfo>();
        try {
            synchronized (SystemUtils.class) {
            	PackageManager packageManager = context.getPackageManager();
            	packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
                
                for (final ApplicationInfo app : packageManager.getInstalledApplications(PackageManager.GET_SHARED_LIBRARY_FILES)) {
	                // A failure on one app, including running out of memory, skips only that app;
	                // a failure outside the loop returns whatever was collected so far.
	                try {
	                    boolean isUpdatedSystemApp = (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
	                    boolean isSystemApp = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	
	                    // skip system apps unless they were updated
	                    boolean doNotAddToList = false;
	                    
	                    // Worked cases: FLAG_SYSTEM alone gives true and the app is skipped;
	                    // FLAG_SYSTEM plus FLAG_UPDATED_SYSTEM_APP, or neither flag, gives false
	                    // and the app is added.
	                    doNotAddToList = isSystemApp && !isUpdatedSystemApp;
	
	                    // if we now know that we should add this app to the list, we'll add it
	                    if (!doNotAddToList) {
	                        AppInfo appInfo = new AppInfo();
	                        app.loadIcon(packageManager);
	                        app.loadLabel(packageManager).toString();
	                        
	                        // Only the package name is recorded in each entry.
	                        appInfo.packageName = app.packageName;
	                        installedApps.add(appInfo);
	                    }
	                } catch (Exception | OutOfMemoryError localException) {
	                }
                }
            }
            return installedApps;
        } catch (Exception localException) {
        }
        return installedApps;
    }

	public static boolean isXiaomiDevice() {
    	// Exact, case-sensitive comparison with the build's manufacturer string.
    	return "Xiaomi".equals(Build.MANUFACTURER);
	}

    public static int cachedValue = 0;
	public static boolean scanned = false;
    
    /**
     * False for a null context or when there is no active network; otherwise the active network's
     * isAvailable answer.
     */
    public static boolean isNetworkAvailable(Context context) {
    	if (context != null) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }
    
    public static Bitmap rotateBitmap(int orientation, Bitmap bitmap) {
    	
    	Matrix matrix = new Matrix();
    	matrix.postRotate(orientation);
    	// Returns a new bitmap with filtering on; for 90 or 270 degrees width and height swap, so
    	// 400x300 becomes 300x400. The input bitmap is left as it is.
    	return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap .getHeight(), matrix, true); 
    }

    /**
     * Maps EXIF orientation 6, 3 and 8 to 90, 180 and 270 degrees; any other value, a missing tag
     * (default 1) or any error gives 0. From Android 10 the file is read through a
     * content-resolver descriptor for the path's URI, while earlier versions open the path
     * directly.
     */
    public static int getExifRotation(Context context, String path) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			int orientation = 0;
			ParcelFileDescriptor pfd = null;
			try {
				pfd = context.getApplicationContext().getContentResolver().openFileDescriptor(ScreenUtils.getUriFromPath(context,path), "r");

				if (pfd != null && pfd.getFileDescriptor() != null){
					orientation = new ExifInterface(pfd.getFileDescriptor()).getAttributeInt("Orientation", 1);
				}
				if (orientation == 6) {
					orientation =90;
				} else if (orientation == 3) {
					orientation = 180;
				} else if (orientation == 8) {
					orientation = 270;
				} else {
					orientation = 0;
				}
			}catch (Exception e){

			}finally {
				// The descriptor is closed on every path, including after an exception.
				if (pfd != null){
					try {
						pfd.close();
					}catch (Exception e){

					}
				}
			}

			return orientation;

		}else {
			int orientation = 1;
			try {
				ExifInterface exif = new ExifInterface(path);
				orientation = exif.getAttributeInt("Orientation", 1);
				if (orientation == 6) {
					return 90;
				}
				if (orientation == 3) {
					return 180;
				}
				if (orientation == 8) {
					return 270;
				}
			}catch (Exception e){

			}
			return 0;
		}
	}

}
