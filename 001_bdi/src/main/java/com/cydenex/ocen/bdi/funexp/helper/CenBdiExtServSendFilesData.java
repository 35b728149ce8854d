/*
 * Holds the options for sending files: whether to compress them, the zip file's name, and whether
 * to delete the zip and the compressed source files afterwards. By default compression is off, no
 * zip name is set, and both delete options are on.
 */
package com.cydenex.ocen.bdi.funexp.helper;

public class CenBdiExtServSendFilesData {

    private boolean bCompress = false;
    private String  szZipFileName = null;
    /**
     * Both delete flags start true, so a caller that only turns on compression gets the zip and
     * its source files deleted unless it clears them.
     */
    private boolean bDeleteZip = true;
    private boolean bDeleteFilesCompress = true;

    public CenBdiExtServSendFilesData() {
    }

    public boolean isBCompress() {
        return bCompress;
    }

    public void setBCompress(boolean bCompress) {
        this.bCompress = bCompress;
    }

    public String getSzZipFileName() {
        return szZipFileName;
    }

    public void setSzZipFileName(String szZipFileName) {
        this.szZipFileName = szZipFileName;
    }

    public boolean isBDeleteZip() {
        return bDeleteZip;
    }

    public void setBDeleteZip(boolean bDeleteZip) {
        this.bDeleteZip = bDeleteZip;
    }

    public boolean isBDeleteFilesCompress() {
        return bDeleteFilesCompress;
    }

    public void setBDeleteFilesCompress(boolean bDeleteFilesCompress) {
        this.bDeleteFilesCompress = bDeleteFilesCompress;
    }

}
