/*
 * Lets the user browse device folders and pick one as the storage location. The rows are the
 * subfolders of currentDir, held as absolute paths in currentNames, with currentFiles holding the
 * matching File objects at the same indexes. Every navigation step replaces both lists together
 * before refreshList pushes the names to the adapter. A row click goes down a level, while the
 * back key or the action bar goes up through getParentList, and an unreadable parent or a parent
 * outside the storage area closes the activity. The bottom view creates folders inside currentDir,
 * and a path chosen in the adapter is written back to StoragePath.
 */
package com.garrodor.amazingphotoeditor;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedex.setting.BackPathActionBarView;
import com.calmedex.setting.CommonBottomView;
import com.calmedex.setting.FileAdapter;

import java.io.File;
import java.util.ArrayList;

import unnamed.BackTopLayerListener;
import unnamed.CreateFolderListener;
import unnamed.SelectedBtnItemCall;
import unnamed.StoragePath;

public class FileSystemActivity extends com.garrodor.amazingphotoeditor.FullscreenActivity
        implements AdapterView.OnItemClickListener,
        BackTopLayerListener,
        CreateFolderListener,
        SelectedBtnItemCall{
    String TAG = "FileSystemActivity";
    private ArrayList<String> currentNames = new ArrayList<String>();;
    private String currentPath;
    private FileAdapter adapter;
    private ListView listView;
    private TextView pathText;
    /**
     * Parallel to the adapter's name list: index i here is the folder shown at row i, which
     * onItemClick relies on.
     */
    private ArrayList<File> currentFiles;
    /**
     * The folder whose subfolders are listed; refreshList shows its path, so it must be set before
     * that call.
     */
    private File currentDir;
    private BackPathActionBarView backPathView;
    private CommonBottomView bottomView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // making it full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_filesystem);
        initViews();
        initListeners();
    }
    public void initViews(){
        backPathView = (BackPathActionBarView)findViewById(R.id.actionBarView);
        bottomView = (CommonBottomView)findViewById(R.id.actionBottomView);
        pathText = (TextView)findViewById(R.id.txt_showfile);
        listView = (ListView)findViewById(R.id.list_files);
        // Example: a stored "/storage/emulated/0/Pictures/" becomes "/storage/emulated/0/Pictures"
        // here, and loadCurrentFolder then lists its parent "/storage/emulated/0".
        currentPath = unnamed.StoragePath.getPath();
        if(currentPath.endsWith("/")){
            currentPath = parentPath(currentPath);
        }
        currentNames = loadCurrentFolder();
        adapter = new FileAdapter(getApplicationContext(), R.layout.file_scanned_item,currentNames);
    }
    public void initListeners(){
        backPathView.setBackTopLayerListener(this);
        bottomView.setOnClickCreateFolderListener(this);
        adapter.setOnSelectedBtnItemCall(this);
        adapter.setCurrentPathName(currentPath);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        backPathView.saveButtomIsShow(true);


    }
    /**
     * Opens the parent of currentPath, not currentPath itself, and sets the title, currentDir and
     * path text before listing.
     */
    private ArrayList<String> loadCurrentFolder(){
        String path = parentPath(currentPath);
        File file = new File(path);
        setTitle(file.getName());
        setCurrentDir(file);
        pathText.setText(path);
        return listSubfolders(path);
    }

    /**
     * Returns null when path is not a directory or cannot be listed, and then currentFiles is left
     * as it was. An empty but readable folder gives an empty list and a toast. Folder names
     * containing a dot are left out, so names such as ".thumbnails" or "a.b" never appear.
     */
    private ArrayList<String> listSubfolders(String path){
        ArrayList<String> pathList = new ArrayList<String>();
        ArrayList<File> files = new ArrayList<File>();
        File lf = new File(path);
        if(!lf.isDirectory()){
            return null;
        }
        File[] subfiles = lf.listFiles();
        if(subfiles == null){
            return null;
        }
        for(int i=0; i<subfiles.length; i++){
            if(subfiles[i].isDirectory()
                    && !getNameFromPath(toPath(subfiles[i])).contains(".")){
                pathList.add(toPath(subfiles[i]));
                files.add(subfiles[i]);
            }
        }
        setCurrentFiles(files);
        if(files.isEmpty())
            Toast.makeText(getApplicationContext(), R.string.current_folder_null, Toast.LENGTH_LONG).show();
        return pathList;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key never reaches the default handling, so it only moves up a level; the
        // activity closes only when getParentList calls onFinish.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            navigateUp();
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onBackTopLayer() {
        navigateUp();
    }
    /**
     * Up navigation the sub folder
     */
    public void navigateUp(){
        String currentPath = toPath(getCurrentDir());
        if(currentPath == null){
            return ;
        }
        // Null means getParentList has already finished the activity, so nothing is refreshed.
        currentNames = getParentList(currentPath);
        if(currentNames == null){
            return;
        }
        refreshList(currentNames);
    }

    /**
     * 刷新当前目录下的子目录
     */
    public void refreshList(ArrayList<String> currentNames){
        if(currentNames != null){
            pathText.setText(toPath(getCurrentDir()));
            adapter.updateItems(currentNames);
        }
    }

    /**
     * Moves currentDir to the parent of currentPath and returns that parent's subfolders, using
     * the same dot filter as listSubfolders. It finishes the activity and returns null when there
     * is no parent, when the parent path contains none of "storage", "sdcard" or the package name,
     * or when the parent cannot be listed. currentDir changes only after these checks pass.
     * Example: from "/storage/emulated/0" the parent "/storage/emulated" passes, but from
     * "/storage" the parent "/" ends the activity.
     */
    private ArrayList<String> getParentList(String currentPath){
        ArrayList<String> pathList = new ArrayList<String>();
        ArrayList<File> files = new ArrayList<File>();
        File lf = new File(currentPath);
        File parent = lf.getParentFile();
        if(parent == null 
        		|| !parent.isDirectory()){
        	onFinish();
        	return null;
        }

        File[] subfiles = parent.listFiles();
        String path = parent.getAbsolutePath().toString();
        if(path.contains("storage")
                || path.contains("sdcard")
                || path.contains(this.getPackageName()) ){
        	
        }else{
        	onFinish();
        	return null;
        }
        if(subfiles == null ){
        	onFinish();
            return null;
        }
        setCurrentDir(parent);
        for(int i=0; i<subfiles.length; i++){
            if(subfiles[i].isDirectory()
                    && !getNameFromPath(toPath(subfiles[i])).contains(".")){
                pathList.add(toPath(subfiles[i]));
                files.add(subfiles[i]);
            }
        }
        setTitle(getCurrentDir().getName());
        setCurrentFiles(files);
        return pathList;
    }
    
    @Override
    public void onFinish() {
    	finish();
    }

    /**
     * Text after the last '/'; with no '/' lastIndexOf gives -1 and the whole path is returned.
     */
    private String getNameFromPath(String path){
        return path.substring(path.lastIndexOf("/")+1, path.length());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes currentFiles, which is kept in the same order as the adapter rows.
        String pathName = getCurrentFiles().get(position).getName();
        File file = getCurrentFiles().get(position);
        if(file.isDirectory()){
            // The folder becomes current only once it could be listed, so a refused one leaves
            // the list, currentDir and currentNames as they were.
            ArrayList<String> names = listSubfolders(toPath(file));
            if(names == null){
                Toast.makeText(this, R.string.current_folder_not_open, Toast.LENGTH_SHORT).show();
            }else{
                setCurrentDir(file);
                currentNames = names;
                setTitle(getCurrentDir().getName());
                refreshList(currentNames);
            }
        }
    }
    @Override
    public void onPathSelected(String path) {
        // initViews reads this value back the next time the activity opens.
        unnamed.StoragePath.setPath(path);
    }
    @Override
    public boolean isSelectable(String path) {
        File file = new File(path);
        if(file.isDirectory()){
            File[] subfiles = file.listFiles();
            if(subfiles != null){
                return true;
            }
        }
        return false;
    }
    /**
     * Overloads Activity.setTitle for String arguments and writes to the custom action bar instead
     * of the window title.
     */
    public void setTitle(String title){
        backPathView.setTextViewText(title);
    }

    /**
     * Cuts the path at its last '/'. With more than one '/', "/storage/emulated/0" gives
     * "/storage/emulated"; with exactly one, as in "/sdcard", the result is the root "/".
     */
    public String parentPath(String path){

        int count = 0;
        for(int i=0; i<path.length(); i++){
            if(path.charAt(i) == '/'){
                count ++;
            }
        }

        if(count > 1)
            return path.substring(0, path.lastIndexOf("/"));
        else
            return path.substring(path.lastIndexOf("/"), path.lastIndexOf("/")+1);
    }

    @Override
    public void onCreateFolder(String path) {
        StringBuilder newPath = new StringBuilder();
        newPath.append(toPath(getCurrentDir())).append("/").append(path);
        File f = new File(newPath.toString());

        if(f != null){
            if(f.exists()){
                Toast.makeText(this, R.string.folder_exists, Toast.LENGTH_LONG).show();
            }else{
                if(f.mkdir()){
                    currentNames.add(newPath.toString());
                    getCurrentFiles().add(f);
                    refreshList(currentNames);
                }else{
                    Toast.makeText(this, R.string.no_create_folder, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    public String toPath(File file){
        return file.getAbsolutePath();
    }
    public void setCurrentFiles(ArrayList<File> currentFiles){
        this.currentFiles = currentFiles;
    }
    public ArrayList<File> getCurrentFiles(){
        return this.currentFiles;
    }
    public void setCurrentDir(File currentDir){
        this.currentDir = currentDir;
    }
    public File getCurrentDir(){
        return this.currentDir;
    }
}
