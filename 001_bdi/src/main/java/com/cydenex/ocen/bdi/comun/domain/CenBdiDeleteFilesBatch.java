/*
 * Command-line batch that deletes the entries of one directory whose last-modified date is older
 * than a cutoff a given number of days before now, optionally only those matching
 * semicolon-separated wildcard patterns. main checks and parses the arguments and passes them to
 * start. For each listed entry, start truncates both the current date and the entry's date with
 * the date helper, moves the current date back by the day count, and deletes the entry when its
 * date falls strictly before that cutoff. Each entry it deletes is traced with its absolute path.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.sql.Timestamp;
import java.util.Date;

import org.apache.commons.io.filefilter.WildcardFileFilter;

public class CenBdiDeleteFilesBatch {
  private static Log logInstance = Log.getInstance();
//	------------------------------------------------
//	-- Constantes para gestion de errores
//	------------------------------------------------
  private static final String  _ERROR_LITERAL                    = "]: Error [";


  public static void main(String[] args) {
    String szRutaAccesoPath = null;
    int iNumDias = 0;
    String sFilter="";

    try {
      // With fewer than two arguments, main logs a usage message and returns without calling
      // start.
      if (args.length < 2) {
        logInstance.error ("["+ new Timestamp(System.currentTimeMillis()).toString() +"] Error : Not enough inputs");
        logInstance.error ("["+ new Timestamp(System.currentTimeMillis()).toString() +"] Usage : CenBdiDeleteFilesBatch <Path> <NumDias>");
        logInstance.dump ();
        return;
      }

      szRutaAccesoPath = args[0];
      // A non-numeric day count throws NumberFormatException, which is an
      // IllegalArgumentException, so it is caught by the first handler and logged as a format
      // error.
      iNumDias = Integer.parseInt(args[1]);

      // The filter is read only when there are exactly three arguments; with four or more it stays
      // empty and no filter is applied.
      if (args.length == 3) {
        sFilter = args[2];
      }

      start(szRutaAccesoPath, iNumDias, sFilter);

    } catch (IllegalArgumentException e) {
        logInstance.error ("CenBdiDeleteFilesBatch: " + e.getMessage());
      logInstance.error ("["+ new Timestamp(System.currentTimeMillis()).toString() +"] Error : Format");
      logInstance.dump ();
      return;
    } catch (Exception e) {
      // Exceptions rethrown by start end here and are only logged, so main returns normally after
      // a failure.
      logInstance.error ("CenBdiDeleteFilesBatch:" + e.getMessage());
    }
  }

  /**
   * strFilter must not be null because its length is read; main passes an empty string when no
   * filter is given.
   */
  public static void start(String strPath, int iNumDias, String strFilter) throws Exception {

    Timestamp tsDateActual = null;
    Date daDateActual = null;
    Timestamp tsDateFile = null;
    Date daDateFile = null;
    Date daDateActualDel = null;

    File dirFile = null;
    File[] files = null;
    FilenameFilter fileFilter=null;

    String[] aListFilter=null;

    try {

      dirFile = new  File (strPath);
      new CenBdiDateFunctionsHelper();

      // A path that does not exist is only traced, and start returns without throwing.
      if (!dirFile.exists()) {
        logInstance.trace ("Error directorio no existe");
        return;
      }
      else {
            File dir = new File(strPath);

            if (strFilter.length() > 0) {
                  // For example, "*.log;*.tmp" becomes two patterns, and WildcardFileFilter
                  // accepts a name that matches either of them.
                  aListFilter = strFilter.split(";");

                  fileFilter = new WildcardFileFilter(aListFilter);

                  files = dir.listFiles(fileFilter);
            }
            else {
                  files = dir.listFiles();
            }

            // The cutoff is recomputed for every entry from the current time. For example, with
            // iNumDias = 7 it is the truncated current date moved by -7 through moveDate, and an
            // entry whose truncated date equals the cutoff is kept because the test is strictly
            // less-than.
            for (int i = 0; i < files.length; i++) {
                  tsDateActual = new Timestamp(new java.util.Date().getTime());
                  daDateActual = new Date(tsDateActual.getTime());

                  tsDateFile = new Timestamp(files[i].lastModified());
                  daDateFile = new Date(tsDateFile.getTime());

                  daDateActual = CenBdiDateFunctionsHelper.truncDate(daDateActual, 5);
                  daDateActualDel = CenBdiDateFunctionsHelper.moveDate(daDateActual, 0, 0, -iNumDias, 0, 0, 0);

                  daDateFile = CenBdiDateFunctionsHelper.truncDate(daDateFile, 5);

                  if (daDateFile.getTime() < daDateActualDel.getTime()) {
                        // The path is traced after the delete call whatever that call returns.
                        files[i].delete();
                        logInstance.trace (files[i].getAbsolutePath());
                  }
            }
      }
   } catch (Exception e) {
      // The stack trace and the exception text are logged before the exception is rethrown, so the
      // caller can also handle it.
      logInstance.error (Exception_helper.getStackTrace (e));
      logInstance.error ("["+ new Timestamp(System.currentTimeMillis()).toString() +"]: Error ["+e.toString()+"]");

      throw e;

    }
  }
}
