/*
 * Builds the list of FileItem entries for a directory, overwriting the entries of the given list
 * after its first before appending new ones. Type 0 reads the directory through java.io.File.
 * Every other type handles the data and obb areas. At exactly the data or obb root it lists the
 * folders of launchable apps. Below those roots on Android R and later it goes through a document
 * tree found for the path, and when none is found it posts a DialogRunnable asking for access and
 * returns early. An optional extension filter and the iconProvider inherited from BaseLoader apply
 * in every branch.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.fragment.app.Fragment;

import document.DocumentNode;
import files.FileUtils;
import icon.IconResolver;
import loader.BaseLoader;
import model.FileItem;
import path.PathUtils;
import storage.StorageConstants;
import task.Limiter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FileListLoader extends BaseLoader {
    /**
     * Chooses the listing strategy in load(). 0 reads the file system directly, and every other
     * value takes the default branch.
     */
    public final int type;

    public FileListLoader(int type) {
        super(0, false);
        this.type = type;
    }

    // The first entry of the list is kept; the entries after it are reused before new ones are added.
    @Override
    public final List load(Fragment fragment, String path, List list, List extensions) {
        switch (type){
            default: {
                Context context = fragment.getContext();
                // getContext() returns null when the fragment is not attached, and this branch
                // then throws a NullPointerException at once instead of going on.
                Objects.requireNonNull(context, "context is null");
                List<FileItem> items = initList(path, list);
                // Every entry after index 0 can be overwritten in place. A list of 4 entries gives
                // 3 reusable slots (indices 1 to 3), and any further matches are appended.
                int reusableCount = items.size() - 1;
                // Only the exact data or obb root goes to the package listing below; any other
                // path is handled in this block and returns from inside it.
                if(!StorageConstants.dataPath.equals(path) && !StorageConstants.obbPath.equals(path)){
                    // Only subpaths of data or obb on Android R (API 30) and later go through the
                    // document provider. Other paths, or the same paths on older versions, return
                    // the list as initList left it.
                    if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && path.startsWith(StorageConstants.dataPath)) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && path.startsWith(StorageConstants.obbPath))){
                        // The document id is "primary:" plus the path relative to rootPath; for
                        // example, rootPath + "/a/b" gives "primary:a/b".
                        Uri uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:" + path.replaceFirst(StorageConstants.rootPath + File.separator, ""));
                        // A null result means no tree URI was found for this document.
                        String treeUri = FileUtils.findTreeUri(uri, fragment);
                        if(treeUri == null){
                            // No access granted yet: ask the user for it
                            DialogRunnable dialogRunnable = new DialogRunnable(context, path, uri, fragment);
                            // The dialog is posted through the shared Limiter, and this call
                            // returns the list without filling any entries.
                            Limiter.getInstance().post(dialogRunnable);
                            return items;
                        }
                        // Removing the provider prefix leaves the "/document/..." part of the
                        // document URI. Appending it to the tree URI gives a tree-based document
                        // URI of the form ".../tree/<treeId>/document/<docId>".
                        Uri documentUri = Uri.parse(treeUri + uri.toString().replaceFirst("content://com.android.externalstorage.documents", ""));
                        String treeDocumentId = DocumentsContract.getTreeDocumentId(documentUri);
                        String documentId;
                        // If the combined URI is recognised as a document URI, its own document id
                        // is used; otherwise the listed directory is the tree root itself.
                        if(DocumentsContract.isDocumentUri(context, documentUri)){
                            documentId = DocumentsContract.getDocumentId(documentUri);
                        }else{
                            documentId = treeDocumentId;
                        }
                        // The directory node is built from a URI scoped to the tree that was
                        // found, and listFiles() returns its children.
                        DocumentNode directory = new DocumentNode(context, 10, DocumentsContract.buildDocumentUriUsingTree(documentUri, documentId));
                        DocumentNode[] documents = directory.listFiles();
                        int filled = 0;
                        for(int index = 0; index < documents.length; index++){
                            // Names that are null or blank keep this empty extension. A name with
                            // no dot, such as "x", also gives dotIndex -1 and keeps it empty.
                            String extension = "";
                            if(!(documents[index].getName() == null || Objects.requireNonNull(documents[index].getName()).trim().isEmpty())){
                                String name = documents[index].getName();
                                // "a.tar.gz" yields "gz". A dot that comes before the last
                                // separator does not count.
                                int dotIndex = name.lastIndexOf('.');
                                int separatorIndex = name.lastIndexOf(File.separator);
                                if(dotIndex != -1 && separatorIndex < dotIndex){
                                    extension = name.substring(dotIndex + 1);
                                }
                            }
                            // A null or empty extension list accepts every entry. Otherwise only
                            // listed extensions pass, and directories always pass whatever their
                            // extension.
                            if((extensions == null || extensions.size() == 0) || extensions.contains(extension) || documents[index].isDirectory()){
                                // filled counts accepted entries only, so rejected documents leave
                                // no gaps. The n-th accepted entry goes to index n while reusable
                                // entries remain, and after that it is appended.
                                if(filled < reusableCount){
                                    FileItem item = items.get(filled + 1);
                                    item.path = path + File.separator + documents[index].getName();
                                    item.name = documents[index].getName();
                                    item.directory = documents[index].isDirectory();
                                    item.extension = extension;
                                    // documentInfo is called once per field: index 0 feeds
                                    // primaryInfo and index 1 feeds secondaryInfo.
                                    item.primaryInfo = FileUtils.documentInfo(documents[index])[0];
                                    item.secondaryInfo = FileUtils.documentInfo(documents[index])[1];
                                    item.checked = false;
                                    item.selected = false;
                                    item.lastModified = documents[index].lastModified();
                                    // Document entries get no size: length is -1 and sizeText is
                                    // the literal "-1b". fromDocument is TRUE and documentNode
                                    // keeps the node, unlike the File-based entries below.
                                    item.length = -1;
                                    item.sizeText = "-1b";
                                    item.documentNode = documents[index];
                                    item.fromDocument = Boolean.TRUE;
                                    item.icon = ((IconResolver) iconProvider).getIcon(extension, documents[index].isDirectory());
                                }else{
                                    // These are the same fields as in the reuse branch, set on a
                                    // new FileItem that is then appended.
                                    FileItem item = new FileItem();
                                    item.path = path + File.separator + documents[index].getName();
                                    item.name = documents[index].getName();
                                    item.directory = documents[index].isDirectory();
                                    item.extension = extension;
                                    item.primaryInfo = FileUtils.documentInfo(documents[index])[0];
                                    item.secondaryInfo = FileUtils.documentInfo(documents[index])[1];
                                    item.checked = false;
                                    item.selected = false;
                                    item.lastModified = documents[index].lastModified();
                                    item.length = -1;
                                    item.sizeText = "-1b";
                                    item.documentNode = documents[index];
                                    item.fromDocument = Boolean.TRUE;
                                    item.icon = ((IconResolver) iconProvider).getIcon(extension, documents[index].isDirectory());
                                    items.add(item);
                                }
                                filled++;
                            }
                        }
                    }
                    return items;
                }
                // At the data or obb root the listing comes from launchable apps, not from the
                // directory contents. It first collects the package names of MAIN/LAUNCHER
                // activities.
                PackageManager packageManager = context.getPackageManager();
                List packageNames = new ArrayList();
                for(ResolveInfo resolveInfo : packageManager.queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER"), 0)){
                    String packageName = resolveInfo.activityInfo.packageName;
                    // A package with several launcher activities is listed once.
                    if(packageNames.contains(packageName)){
                        continue;
                    }
                    // The probe always uses a folder under dataPath, even when path is the obb
                    // root.
                    String appDataPath = StorageConstants.dataPath + File.separator + packageName;
                    File appDataDir = new File(appDataPath);
                    if(!appDataDir.exists()){
                        // The directory may not be visible as a file; probe it through the content resolver
                        try{
                            AssetFileDescriptor assetFileDescriptor = FileUtils.getApp().getContentResolver().openAssetFileDescriptor(Uri.parse(appDataPath), "r");
                            // A null descriptor or a FileNotFoundException drops the package. A
                            // successful open only serves as a presence check, so the descriptor
                            // is closed at once and close errors are ignored.
                            if(assetFileDescriptor == null){
                                continue;
                            }
                            try{
                                assetFileDescriptor.close();
                            }catch(IOException ignored){
                            }
                        }catch(FileNotFoundException ignored){
                            continue;
                        }
                    }
                    // A package reaches this point when its folder exists as a File or the
                    // resolver could open it.
                    packageNames.add(packageName);
                }
                List appDirs = new ArrayList();
                for(int index = 0; index < packageNames.size(); index++){
                    // Each remaining package is then looked up under the requested path, so at the
                    // obb root only packages with an existing folder there are listed.
                    File appDir = new File(path, (String) packageNames.get(index));
                    if(appDir.exists()){
                        appDirs.add(appDir);
                    }
                }
                int filled = 0;
                for(int index = 0; index < appDirs.size(); index++){
                    File appDir = (File) appDirs.get(index);
                    // Here the extension comes from PathUtils.getExtension. The filter and the
                    // reuse of entries work as in the document branch above.
                    String extension = PathUtils.getExtension(appDir);
                    if((extensions == null || extensions.size() == 0) || extensions.contains(extension) || appDir.isDirectory()){
                        if(filled < reusableCount){
                            FileItem item = items.get(filled + 1);
                            item.path = appDir.getAbsolutePath();
                            item.name = appDir.getName();
                            item.directory = appDir.isDirectory();
                            item.extension = extension;
                            item.primaryInfo = FileUtils.fileInfo(appDir)[0];
                            item.secondaryInfo = FileUtils.fileInfo(appDir)[1];
                            item.checked = false;
                            item.selected = false;
                            item.lastModified = appDir.lastModified();
                            // Unlike document entries, these carry the real length and formatted
                            // size, and fromDocument is false.
                            item.length = appDir.length();
                            item.sizeText = FileUtils.formatSize(appDir);
                            item.fromDocument = false;
                            item.icon = ((IconResolver) iconProvider).getIcon(extension, appDir.isDirectory());
                        }else{
                            FileItem item = new FileItem();
                            item.path = appDir.getAbsolutePath();
                            item.name = appDir.getName();
                            item.directory = appDir.isDirectory();
                            item.extension = extension;
                            item.primaryInfo = FileUtils.fileInfo(appDir)[0];
                            item.secondaryInfo = FileUtils.fileInfo(appDir)[1];
                            item.checked = false;
                            item.selected = false;
                            item.lastModified = appDir.lastModified();
                            item.length = appDir.length();
                            item.sizeText = FileUtils.formatSize(appDir);
                            item.fromDocument = false;
                            item.icon = ((IconResolver) iconProvider).getIcon(extension, appDir.isDirectory());
                            items.add(item);
                        }
                        filled++;
                    }
                }
                return items;
            }
            case 0: {
                List<FileItem> items = initList(path, list);
                // This plain file-system listing follows the same reuse rule: the first entry is
                // kept and later ones are overwritten before new ones are added.
                int reusableCount = items.size() - 1;
                File directory = null;
                // Blank paths give no directory
                if(path != null){
                    // A path of only whitespace, such as "  ", never reaches new File. directory
                    // then stays null, and the list is returned as initList built it.
                    for(int index = 0; index < path.length(); index++){
                        if(!Character.isWhitespace(path.charAt(index))){
                            directory = new File(path);
                            break;
                        }
                    }
                }
                if(directory != null){
                    // listFiles() returns null if the path is not a directory or cannot be read,
                    // and the list is then returned unchanged.
                    File[] files = directory.listFiles();
                    if(files != null){
                        int filled = 0;
                        for(int index = 0; index < files.length; index++){
                            String extension = PathUtils.getExtension(files[index]);
                            // The empty then-branch skips files that the filter rejects:
                            // non-directories whose extension is missing from a non-empty
                            // extension list.
                            if((extensions != null && extensions.size() != 0) && !extensions.contains(extension) && !files[index].isDirectory()){
                            }else{
                                // With 2 reusable entries and 5 accepted files, files 1 and 2
                                // overwrite indices 1 and 2, and files 3 to 5 are appended, giving
                                // 6 entries.
                                if(filled < reusableCount){
                                    FileItem item = items.get(filled + 1);
                                    item.path = files[index].getAbsolutePath();
                                    item.name = files[index].getName();
                                    item.directory = files[index].isDirectory();
                                    item.extension = extension;
                                    item.primaryInfo = FileUtils.fileInfo(files[index])[0];
                                    item.secondaryInfo = FileUtils.fileInfo(files[index])[1];
                                    item.checked = false;
                                    item.selected = false;
                                    item.lastModified = files[index].lastModified();
                                    item.length = files[index].length();
                                    item.sizeText = FileUtils.formatSize(files[index]);
                                    item.fromDocument = false;
                                    item.icon = ((IconResolver) iconProvider).getIcon(extension, files[index].isDirectory());
                                }else{
                                    FileItem item = new FileItem();
                                    item.path = files[index].getAbsolutePath();
                                    item.name = files[index].getName();
                                    item.directory = files[index].isDirectory();
                                    item.extension = extension;
                                    item.primaryInfo = FileUtils.fileInfo(files[index])[0];
                                    item.secondaryInfo = FileUtils.fileInfo(files[index])[1];
                                    item.checked = false;
                                    item.selected = false;
                                    item.lastModified = files[index].lastModified();
                                    item.length = files[index].length();
                                    item.sizeText = FileUtils.formatSize(files[index]);
                                    item.fromDocument = false;
                                    item.icon = ((IconResolver) iconProvider).getIcon(extension, files[index].isDirectory());
                                    items.add(item);
                                }
                                filled++;
                            }
                        }
                    }
                }
                return items;
            }
        }
    }
    
}
