/*
 * Filename filter that accepts either an exact name or, when the configured name contains '*', a
 * wildcard match in which each star stands for any run of characters, including none. The choice
 * between the two is fixed in the constructor and used by accept on every call.
 */
package com.cydenex.ocen.bdi.comun.helper;

import java.io.File;
import java.io.FilenameFilter;

public class CenBdiPlantillaNameFilter implements FilenameFilter {

    private final String startName;
    private boolean boFilter = false;

    /**
     * startName must not be null, because indexOf is called on it directly.
     */
    public CenBdiPlantillaNameFilter(final String startName) {
      this.startName = startName;
      if(startName.indexOf("*") != -1) boFilter = true;
    }

    public boolean accept(final File dir, final String name) {
      boolean boAccept = false;
      if(boFilter) {
        boAccept = processPattern(name);
      } else {
        boAccept = startName.equals(name);
      } // Fin si
      return boAccept;
    }
  
    public String getStartName() {
      return (startName);
    }  
     
    /**
     * Matches greedily from the left. The text before the first star must be a prefix, each text
     * between stars must appear after the previous match, and the text after the last star must be
     * a suffix. For example, pattern A*B*C against AxxBxxC strips A, finds B leaving xxC, then
     * checks the suffix C, so the name is accepted. A lone * accepts any name.
     */
    private boolean processPattern(final String name) {
      int start = 0;
      int prevContain = 0;
      int nextContain = 0;
      int end = 0;
      String stContain = "";
      String stEnd = "";
      String processName = name;
      String stPattern = startName;
      boolean boAccept = true; 
      
      start = stPattern.indexOf('*');
      final String stStart = stPattern.substring(0,start);
      if (!stStart.equals("")) {
         boAccept = boAccept && processName.startsWith(stStart);
      } // Fin si
         
      if (boAccept) {
        processName = processName.substring(start, processName.length());
        prevContain = start + 1;
        nextContain = stPattern.indexOf('*', prevContain);
        while (nextContain > 0 && boAccept) {
          stContain = stPattern.substring(prevContain, nextContain);
          boAccept = boAccept && (processName.indexOf(stContain) != -1);
          if (boAccept) {
            processName = processName.substring(processName.indexOf(stContain) + stContain.length(), processName.length());
            prevContain = nextContain + 1;
            nextContain = stPattern.indexOf('*', prevContain); 
          } // Fin si
        } // Fin while
           
        if (boAccept) {  
          end = stPattern.length();
          stEnd = stPattern.substring(prevContain, end);
          if (!stEnd.equals("")) {
            boAccept = boAccept && processName.endsWith(stEnd);
          } // Fin si
        } // Fin si
      } // Fin si
         
      return boAccept;
    } // processPattern
} // CenBdiPlantillaNameFilter
