/*
 * DexClassLoader subclass that keeps its own parallel arrays of dex files, zip archives and native
 * library directories. It builds them lazily on the first lookup from a colon-separated path list,
 * and addAPKPath can extend them at runtime. Classes are looked up in the parent first, then in
 * these dex files in order, then in the loader given to setOrgAPKClassLoader, whose protected
 * lookup methods are reached by reflection.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.tools.FILE;

import dalvik.system.DexClassLoader;
import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipFile;

/**
 * 用于修复包含  类重复定义
 *
 */
public class HotfixClassLoader extends DexClassLoader {
	
	/**dex的路径列表*/
	private final String mRawDexPath;
	/**优化dex的缓存目录*/
	private final String mDexOutputPath;
	/**原始的主APK的classloader*/
	private ClassLoader mChild = null;
	/**dex文件列表*/
	private File[] mFiles;
	/**dex压缩的文件列表*/
	private ZipFile[] mZips;
	/**生成的dex列表*/
	private DexFile[] mDexs;
	/**native库的搜索路径列表*/
	private String[] mLibPaths;
		
	/**系统 findClass 方法*/
	private Method findClassMethod = null;
	/**类加载记录*/
	private Method findLoadedClassMethod = null;
	
	/**初始化标志位*/
	private boolean mInitialized;
	
	/**
	 * Entry i supplies the fallback location for library directory i in findLibrary. The list
	 * passed in is stored as is, and addAPKPath appends to it.
	 */
	private ArrayList<String> mPathInfos = null;
	/** 
	 * native库的原始搜索路径
	 */
	private String mRawLibPath;  
	public HotfixClassLoader(String dexPath, String optimizedDirectory,
			String librarySearchPath, ArrayList<String> pathInfos, ClassLoader parent) {
		super(dexPath, optimizedDirectory, librarySearchPath, parent);
		
	      if (dexPath == null || optimizedDirectory == null) {
	            throw new NullPointerException();
	        }
	        
	      mRawDexPath = dexPath;
	      mDexOutputPath = optimizedDirectory;
	      mRawLibPath = librarySearchPath;
	      mPathInfos = pathInfos;
	}
	
	//延迟初始化
	private synchronized void ensureInit() {
		// Runs once, on the first findClass, findLibrary or findResource, and is synchronized so
		// that concurrent first lookups build the arrays only once. The flag is set before the
		// work, so an init that fails partway is never retried.
		if (mInitialized) {
          return;
      }

      mInitialized = true;
      
      String[] pathList = mRawDexPath.split(":");
      
      int length = pathList.length;
      
      // Slots are indexed by position in the path list. A path that is not a regular file, or
      // whose zip or dex open fails, leaves a null slot, and lookups skip it.
      mFiles = new File[length];
      mZips = new ZipFile[length];
      mDexs = new DexFile[length];
      
      //初始化dex文件，生成优化的dex
      for (int i = 0; i < length; i ++) {
      	File pathFile = new File(pathList[i]);
      	mFiles[i] = pathFile;
      	if (pathFile.isFile()) {
      		try {
      			mZips[i] = new ZipFile(pathFile);
      		} catch (IOException ex) {
      			System.out.println("Failed opening '" + pathFile + "': " + ex);
      		}
      		try{
        		String outputName = generateOutputName(pathList[i], mDexOutputPath);
        		mDexs[i] = DexFile.loadDex(pathList[i], outputName, 0);
        	}catch(IOException e){
        		e.printStackTrace();
        	} 
      	}
      }
      
      generateLibPath();
	}
	
	/**
	 * 生成native的搜索路径列表
	 */
	private void generateLibPath() {
		// Example: mRawLibPath /data/app/lib and java.library.path /system/lib give
		// /data/app/lib:/system/lib, which splits into /data/app/lib/ and /system/lib/. The
		// caller's directories come first, so they are searched first.
		String libPath = System.getProperty("java.library.path", ".");
        String pathSep = System.getProperty("path.separator", ":");  //":"
        String fileSep = System.getProperty("file.separator", "/");  //"/"
        
        if (mRawLibPath != null) {
            if (libPath.length() > 0) {
                if(mRawLibPath.endsWith(pathSep)) {
                	libPath = mRawLibPath + libPath;
                } else {
                	libPath = mRawLibPath + pathSep + libPath;
                }
            } else {
                libPath = mRawLibPath;
            }
        }
        mLibPaths = libPath.split(pathSep);
        int length = mLibPaths.length;

        for (int i = 0; i < length; i ++) {
        	if (!mLibPaths[i].endsWith(fileSep))
              mLibPaths[i] += fileSep;
        }
	}
	
    /**
     * Generate the name for the ODEX output file.  This uses the filename, which should be
     * something like "MyApp.apk", and puts "MyApp.dex" into the output dir.
     */
    private static String generateOutputName(String fileName,
                                             String dexOutputDir) {
        StringBuilder sb = new StringBuilder(80);
        sb.append(dexOutputDir);
        if (!dexOutputDir.endsWith("/")) {
        	sb.append("/");
        }

        // The directory part is dropped before the dot is looked for, so plugins/a.b/foo.apk with
        // /data/odex gives /data/odex/foo.dex; a name with no dot simply gets .dex appended.
        int lastSlash = fileName.lastIndexOf("/");
        if (lastSlash >= 0) {
            fileName = fileName.substring(lastSlash + 1);
        }

        int lastDot = fileName.lastIndexOf(".");
        if (lastDot < 0) {
            sb.append(fileName);
        } else {
            sb.append(fileName, 0, lastDot);
        }

        return sb.append(".dex").toString();
    }

	/** 
	 * 在dex路径中添加apk  
	 * 
	 * @param newApkPath 
	 * @param libPath
	 * @param pathInfo
	 */
	public void addAPKPath(String newApkPath, String libPath,String pathInfo){
		// The arrays exist only after ensureInit, so a lookup must have run before this is called.
		// Each array grows by one, and the new APK takes the last index.
		int oldLength = mDexs.length;
		
	    DexFile[] newDexs = new DexFile[oldLength + 1];
	    System.arraycopy(mDexs, 0, newDexs, 0, oldLength);
	    mDexs = newDexs;
	    
	    File[] newFiles = new File[oldLength + 1];
	    System.arraycopy(mFiles, 0, newFiles, 0, oldLength);
	    mFiles = newFiles;
	    
	    ZipFile[] newZips = new ZipFile[oldLength + 1];
	    System.arraycopy(mZips, 0, newZips, 0, oldLength);
	    mZips = newZips;
	    
		if (!TextUtils.isEmpty(libPath)) {
        	String pathSep = System.getProperty("path.separator", ":");  //":"
            if(mRawLibPath.endsWith(pathSep)) {
            	mRawLibPath = mRawLibPath + libPath;
            } else {
            	mRawLibPath = mRawLibPath + pathSep + libPath;
            }
			generateLibPath();
		}  
		
	    int newIndex = oldLength;
	    
	    File pathFile = new File(newApkPath);
	    mFiles[newIndex] = pathFile;

		if (pathFile.isFile()) {
      		try {
      			mZips[newIndex] = new ZipFile(pathFile);
      		} catch (IOException ex) {
      			System.out.println("Failed opening '" + pathFile + "': " + ex);
      		}
    	}
		
		// Unlike ensureInit, the dex load is tried even when the path is not a regular file. On
		// IOException the slot stays null and pathInfo is not added.
		try{
     		String outputName = generateOutputName(newApkPath, mDexOutputPath);
     		mDexs[newIndex] = DexFile.loadDex(newApkPath, outputName, 0);
     		mPathInfos.add(pathInfo);
     	}catch(IOException e){
     		e.printStackTrace();
     	} 
	}
	
	/**
	 * Returns the first match found across the dex files in path order, so com.example.Book is
	 * looked up as com/example/Book. mChild is passed as the loader and stays null until
	 * setOrgAPKClassLoader runs.
	 */
	@Override 
	public Class<?> findClass(String className) throws ClassNotFoundException { 
		ensureInit();
		
		int length = mFiles.length;
		
		for (int i = 0; i < length; i ++) {
			if (mDexs[i] != null) {
				String name = className.replace('.', '/');  //"com/iBookReader/Book" or "others/book/Book$1"
				Class<?> result = mDexs[i].loadClass(name, mChild);
				if (result != null) {
					return result;
				}
			}
		}
		throw new ClassNotFoundException(className + " in loader " + this);
	}
	
	/**
	 * The name is mapped first (on Android, foo becomes libfoo.so), and then each directory is
	 * checked in order.
	 */
	@Override
    public String findLibrary(String libname) {
    	ensureInit();
    	
        String fileName = System.mapLibraryName(libname);  //"liblibName.so"
        int length = mLibPaths.length;

        for (int i = 0; i < length; i ++) {
            String pathName = mLibPaths[i] + fileName;
            File pathFile = new File(pathName);
            if (pathFile.exists()) {
                return pathName;
            }
            
            // The loop stops as soon as mPathInfos is null or i runs past its end, so later
            // directories get no check at all. For example, with three directories and one entry,
            // directory 0 gets both checks, directory 1 only the plain one, and directory 2 none.
            if (mPathInfos == null) {
            	break;
            }
        
            if (i > mPathInfos.size() - 1) {
            	break;
            }
            
            String way = mPathInfos.get(i);
            pathName = PluginUtil.getFinalSoName(pathName, way);
            boolean isSDExists = FILE.isExist(pathName);
            if (isSDExists) {
            	return pathName;
            }
        }

        return null;
    }

   /**
    * Returns a jar: URL for the first archive that holds the entry, or null; a malformed URL is
    * rethrown unchecked.
    */
   @Override 
   public URL findResource(String resName){ 
	   ensureInit();
	   int length = mFiles.length;
	   
		 for (int i = 0; i < length; i ++) {
			 File pathFile = mFiles[i]; 
	          
			 if (mZips[i] != null && mZips[i].getEntry(resName) != null) {
				   try {
	                  return new URL("jar:" + pathFile.toURL() + "!/" + resName);
	              }catch (MalformedURLException e) {
	                  throw new RuntimeException(e);
		          }
		         
			 }
		  }
	      return null;
    }
   /**
    * Climbs the superclass chain until some class declares the method and makes that method
    * accessible. Lookup exceptions are swallowed so the climb can continue, and the result is null
    * if no class declares the method.
    */
   public Method getMethod(Class object, String methodName,Class... parameterTypes) {
       Class cl = object;
       Method method = null;
       while (method == null && cl != null) {
           try {
               method = cl.getDeclaredMethod(methodName, parameterTypes);
               if (method != null) {
                   method.setAccessible(true);
               }
           } catch (Exception e) {

           }
           if (method == null) {
               cl = cl.getSuperclass();
           }
       }
       return method;
   }

	   /**
	    * Null or empty names give null. Otherwise an existing package is returned or a placeholder
	    * is defined, and the lock keeps two threads from defining the same name twice.
	    */
	   @Override
	   public Package getPackage(String name) {
	       if (name != null && !"".equals(name)) {
	           synchronized(this) {
	               Package pack = super.getPackage(name);
	               if (pack == null) {
	                   pack = definePackage(
	                                       name, "Unknown", "0.0",
	                                       "Unknown", "Unknown", "0.0",
	                                       "Unknown", null
	                                       );
	               }
	               return pack;
	           }
	       }
	       return null;
	   }
	   
	   /**
	    * Looks in classes already loaded here, then the parent, then this loader's dex files, then
	    * the original loader. resolve is ignored, and each failure is swallowed so the next source
	    * gets tried.
	    */
	   @Override
	   public Class<?> loadClass(String className, boolean resolve)
			   throws ClassNotFoundException {
		   Class<?> clazz = findLoadedClass(className);
		   if (clazz == null) {
			   try {
				   clazz = getParent().loadClass(className);
			   } catch (ClassNotFoundException e) {
				   // Not found
			   }
			   
			   if (clazz == null) {
				   try {
					   clazz = findClass(className);
				   } catch (ClassNotFoundException e) {
				   }
			   }
		   }
		   
			if (clazz == null && mChild != null){
				try{
					if(findLoadedClassMethod != null){
						clazz = (Class<?>)findLoadedClassMethod.invoke(mChild, className);
					}
					if (clazz != null){
						return clazz;
					}
					if(findClassMethod != null){
						return (Class<?>)findClassMethod.invoke(mChild, className);
					}
				} catch(Exception e){

				}
			}

		   if (clazz == null) {
			   throw new ClassNotFoundException(className + " in loader " + this);
		   }else 
			   return clazz;
	   }
	   
	/**
	 * child must be non-null. Both methods are searched up the hierarchy, so they are found even
	 * when they are declared only in ClassLoader itself.
	 */
	public void setOrgAPKClassLoader(ClassLoader child) {
		mChild = child;
		findLoadedClassMethod = getMethod(child.getClass(), "findLoadedClass", String.class);		
		findClassMethod = getMethod(mChild.getClass(), "findClass", String.class);	
	}
}
