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
        // Passes the chosen path, with the inherited paramLong1 and paramLong2, on to
        // Navigator.openImport.
        Navigator.openImport(this, filePath, paramLong1, paramLong2);
    }

    @Override
    public void initRootDir() {
        rootDir = MyApp.externalStoragePath;
        startDir = MyApp.externalStoragePath;
    }
}
