/*
 * Holds the optional transfer setting, file name pattern and alternative path for sending to
 * external servers, each null until a setter is called.
 */
package com.cydenex.ocen.bdi.funexp.helper;

public class CenBdiExternalServersData {
    // Datos que pueden venir para generar el envio a servidores externos
    private String szTransfer = null;
    private String szFileNamePattern = null;
    private String szAlternativePath = null;

    public CenBdiExternalServersData() {
    }

    public String getTransfer() {
        return szTransfer;
    }

    public void setTransfer(String szTransfer) {
        this.szTransfer = szTransfer;
    }

    public String getAlternativePath() {
        return szAlternativePath;
    }

    public void setAlternativePath(String szAlternativePath) {
        this.szAlternativePath = szAlternativePath;
    }

    public String getFileNamePattern() {
        return szFileNamePattern;
    }

    public void setFileNamePattern(String szFileNamePattern) {
        this.szFileNamePattern = szFileNamePattern;
    }


}
