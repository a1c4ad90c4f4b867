/*
 * Collects three separate lists of image paths, main titles and subtitles for one gallery id,
 * which is fixed at construction, appending one entry at a time. Nothing links the lists by index,
 * and the getters return the lists themselves rather than copies.
 */
package com.torbedor.iReader.JNI.engine;

import java.util.ArrayList;
import java.util.List;

public class JNIGalleryImageInfo {
	private List<String> mImagePaths = null;
	private List<String> mMainTitles =  null;
	private List<String> mSubTitles = null;
	private int mGalleryId = 0;	

	public JNIGalleryImageInfo(int galleryId){
		mGalleryId = galleryId;
		mImagePaths = new ArrayList<String>();
		mMainTitles = new ArrayList<String>();
		mSubTitles = new ArrayList<String>();
	}

	public void addGalleryImage(String imagePath){		
		mImagePaths.add(imagePath);
	}
		
	public void addGalleryMainTitle(String mainTitle){
		mMainTitles.add(mainTitle);
	}
	
	public void addGallerySubTitle(String subTitle){
		mSubTitles.add(subTitle);
	}

	public int getGalleryId(){
		return this.mGalleryId;
	}


	public List<String> getGalleryImages(){
		return mImagePaths;
	}
	
	public List<String> getGalleryMainTitles(){
		return mMainTitles;
	}
	
	public List<String> getGallerySubTitles(){
		return mSubTitles;
	}
}
