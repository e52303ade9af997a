package com.fenridor;

import com.fenridor.data.MyApp;
import com.fenridor.data.Navigator;
import com.britenex.share.mod.importer.ImportFileActivity;

public class ListImportFile1 extends ImportFileActivity {
    
    @Override
    public void showHelp() {
        Navigator.openHelp(this, 7);
    }
    
    @Override
    public void onFileChosen(String filePath) {
        // Passes the chosen path, with the inherited importTarget and importOption, on to
        // Navigator.openImport.
        Navigator.openImport(this, filePath, importTarget, importOption);
    }

    @Override
    public void initRootDir() {
        rootDir = MyApp.externalStoragePath;
        startDir = MyApp.externalStoragePath;
    }
}
