/*
 * Filesystem helpers for effects: one deletes a directory tree depth-first, the other unpacks an
 * effect archive into the online effect directory from StoragePaths, with parsing and extraction
 * handed to ZipEffectParser.
 */
package app.camera.effect;

import image.callback.ZipEffectParser;

import app.camera.util.io.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class FileUtils {

	/**
	 * Does nothing unless the path is an existing directory; any exception is printed and
	 * swallowed.
	 */
	public static void deleteRecursive(String f) {
		try {
			File fileOrDirectory = new File(f);
			if (fileOrDirectory.exists() && fileOrDirectory.isDirectory()) {
				File[] files = fileOrDirectory.listFiles();
				if (files.length > 0) {
					for (File child : files)
					{
						if(child != null && child.exists() && child.isFile()){
							child.delete();
						}
						else if(child != null && child.exists() && child.isDirectory()){
							deleteRecursive(child.getAbsolutePath());
						}
					}
				}
				// Runs after the children are removed, because deleting a directory only succeeds
				// once it is empty.
				fileOrDirectory.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The archive is read twice: first for its entry list, then to extract into the online effect folder
	public static void unzipEffect(String zipPath) {
		// Every failure returns silently, so callers cannot tell whether anything was extracted.
		FileInputStream fis = null;
		try {
            fis = new FileInputStream(zipPath);
        } catch (IOException e2) {
            return;
        }
		File effectDir = new File(StoragePaths.buildOnlineEffectPath());
		if (!effectDir.exists()) {
			effectDir.mkdirs();
		}
		Map<String, ArrayList<ZipEffectParser.EntryInfo>> zipEntries = null;
		try {
			zipEntries = ZipEffectParser.readEntries(fis);			
		} catch (IOException e) {
            return;
		} finally {
			StreamUtils.closeQuietly(fis);
		}
		// A fresh stream is needed because readEntries consumed the first one, which has since
		// been closed; the entry map from that pass drives extraction.
		try {
			fis = new FileInputStream(zipPath);
		} catch (IOException e2) {
			return;
		}
		File subDir = new File(StoragePaths.buildOnlineEffectPath());
		try {
			ZipEffectParser.extractEntries(fis, subDir, zipEntries);
		} catch (IOException e) {
			return;
		} finally {
			StreamUtils.closeQuietly(fis);
		}
	}
	
}
