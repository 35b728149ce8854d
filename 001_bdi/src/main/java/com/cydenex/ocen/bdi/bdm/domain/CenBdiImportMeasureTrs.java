/*
 * Imports measurement files in batch: main scans a configured directory for .trs files, claims
 * each by renaming it to .open, and parses it line by line into header blocks of Z records. The
 * blocks are written to the database through CenBdiImportMeasureTrsRead, and the file is renamed
 * to .proc on success or .ko otherwise. Settings come from one properties file that each method
 * fetches again through PropertiesLoader. One pooled connection, tagged "conn", is shared by the
 * whole run; it is released and reacquired before every batch insert, and the shared request
 * header is updated to point at the new one. Header dates are decoded by readDate with changeMonth
 * and verifyDate, and error texts come from a resource bundle chosen per file owner.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiImportMeasureHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmMTZ;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Stateless holder of static import routines; its only mutable state is the configuration field at
 * the bottom, so everything else travels through main's locals.
 */
public class CenBdiImportMeasureTrs{

    /**
     * Error-bundle key for database failures; main also passes the same string as the error code
     * when it wraps an SQLException.
     */
    private static final String CEN_ERR_OPERATING_DB =  "ErrorWhileOperatingDatabase";

    /**
     * Keys into the properties file named below: the pool profile used for every connection, then
     * the importing login, import directory, locale parts and numeric profile id.
     */
    private static final String CTE_DB = "dbProfile";
    /**
     * Resource path given to PropertiesLoader; each method fetches the properties again rather
     * than keeping a copy in a field.
     */
    private static final String _SZ_FILE_PROPERTIES="ocen.bdi.bdm.CenBdiImportMeasurement.properties";

    private static final String CTE_LOGIN_NAME = "loginName";
    private static final String CTE_FILE_DIR= "dirFile";
    private static final String CTE_LANGUAGE_CODE= "languageCode";
    private static final String CTE_COUNTRY_CODE = "countryCode";
    private static final String CTE_PROFILE = "profileQS";

    private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";

    /**
     * Name passed to ResourceBundle.getBundle; every bundle built from it is cast to
     * CenBdiResourceBundle wherever a message is read.
     */
    private static final String _SZ_BUNDLE_CLASS_NAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

    private static final String CEN_ERR_EXECUTING_METHOD =  "ErrorWhileExecutingMethod";

    /**
     * ERROR_FORMAT_HEAD is the prefix placed before every rejected line written to an import log.
     */
    private static final String ERROR_FORMAT_HEAD = "ErrorHeadFormat";
    private static final String ERROR_LINE_FORMAT ="ErrorLineFormat";
    private static final String ERROR_MEASUREMENT = "ErrorMeasureFormat";
    private static final String ERROR_NOT_MAM = "MeasureNotMAM";
    private static final String ERROR_NOT_CODE = "ErrorNotCode";
    private static final String ERROR_EQUIVALEN = "ErrorEquivalence";

    /**
     * Message key taking one argument, the file name after its first underscore, logged when a
     * file ends up renamed to .ko.
     */
    private static final String ERROR_IMPORT_FILE = "ErrorImportFile";

    /**
     * Fills header with the connection, the configured batch user, language, country and profile,
     * and returns the error bundle for the configured locale. conn must already be open, because
     * the user is looked up on it and stored in header. Only the first matching user row is used;
     * when no row matches, the error is logged and CenBusinessRuleException -100 with the
     * UserNotFound text is thrown.
     */
    private static ResourceBundle fillHeader(Connection conn, CenRqHeaderData header)
        throws SQLException, CenBusinessRuleException
    {
    	Log					logInstance = Log.getInstance();
        ResourceBundle      _errorBundle = null;
        String              sWhere = null;
        Vector              vUser = null;
        Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
        String loginName = propiedades.getProperty(CTE_LOGIN_NAME);
        String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
        String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
        String szProfile = propiedades.getProperty(CTE_PROFILE);

        _errorBundle = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME, new java.util.Locale(sLanguage, sCountry));

        // The login in this filter comes from the properties file, not from the import files.
        sWhere = "LOGIN_NAME = '" + loginName + "'";

        vUser = GcssUser.search(conn, sWhere, "");

        // A null result and an empty result both fall through to the user-not-found branch.
        if ((vUser != null) && (vUser.size() > 0))
        {
            // Long.valueOf throws NumberFormatException when profileQS is missing or not numeric,
            // which main's generic catch wraps.
            Profile profile = new Profile();
            profile.setId(Long.valueOf(szProfile));

            User user = new User();
            user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
            user.setName(loginName);

            Language language = new Language();
            language.setLanguageCode(sLanguage);

            Country country = new Country();
            country.setCountryCode(sCountry);

            // header keeps this connection; whoever swaps the connection later must call setConn
            // again, as main does before each insert.
            header.setConn(conn);
            header.setUser(user);
            header.setLanguage(language);
            header.setCountry(country);
            header.setProfile(profile);
        }else
        {
        	logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error: User not found.");
            // The cast gives access to CenBdiResourceBundle's getString; it holds because the
            // bundle was built from that class name.
            throw new CenBusinessRuleException(-100, CEN_ERR_USER_NOT_FOUND, ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_USER_NOT_FOUND));
        }
        return _errorBundle;
    }


/**
 * Takes a connection from the shared Pool under the dbProfile property and the caller's tag, with
 * autocommit off, so committing is left to the code that uses it. An SQLException is logged and
 * rethrown as CenBusinessRuleException -100 with the database-error text, which requires
 * _errorBundle to be non-null.
 */
private static Connection obtenerConexion(String assignedTo, ResourceBundle _errorBundle) throws CenBusinessRuleException
{
    Log                         logInstance = Log.getInstance();
    Pool                        refPool = null;
    Connection                  refConnection = null;

    Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
    String profileDb = propiedades.getProperty(CTE_DB);

    try
    {
        refPool = Pool.getInstance();
        refConnection = refPool.getConnection(profileDb, assignedTo);
        refConnection.setAutoCommit(false);
        return refConnection;
    }
    catch (SQLException sqle)
    {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString()  + "]: Error [" + sqle.toString() + "]");
        throw new CenBusinessRuleException(-100,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),Exception_helper.getStackTrace(sqle));
    }
}
/**
 * Returns the connection to the pool under the same profile and tag; callers must pass the tag
 * they obtained it with, "conn" throughout main. The return value is always null.
 */
private static Connection liberarConexion(String assignedTo, Connection connection)
{
    Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
    String profileDb = propiedades.getProperty(CTE_DB);

    Pool                        refPool = null;
    refPool = Pool.getInstance();
    refPool.freeConnection(profileDb, assignedTo, connection);
    return null;
}
    /**
     * Runs the whole import for every .trs file in the configured directory. Setup failures, an
     * unreadable directory or an empty one end the run with an exception; a failure inside one
     * file is logged and the loop moves on to the next file.
     */
    public static void main(String[] args) throws IOException, BusinessRuleException {

        Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
        String rutadir = propiedades.getProperty(CTE_FILE_DIR);
        File oFile = null;
        PrintWriter fich_log = null;
        String file_trs = null;
        boolean bFileRenamedToProcExtension = false;

        // vUsers and vLogs are parallel: the writer at index k of vLogs is the open log of the
        // login at index k of vUsers, so one log file serves all of an owner's files in this run.
        Vector vLogs = new Vector();
        Vector vUsers = new Vector();
        boolean bEnc = false;
        String sClientPath = "";

        // vMeasures and vDates are parallel too, one entry per completed header block: its list of
        // Z vectors and its header date. iContInsert counts queued blocks, and reaching
        // iMaxContInsert triggers a flush.
        Vector vDates = new Vector();
        Vector vMeasures = new Vector();
        int iContInsert = 0;
        long iMaxContInsert = CenBdiShared.getImportTrsBlocks();

        String linea = null;
        long ll_total;
        long ll_imported;

        // Code and date of the header currently in force, carried over Z lines until the next H
        // line replaces them.
        String cod_central_trans = "";
        Date d_date = null;

        ResourceBundle      _errorBundle = null;
        CenRqHeaderData header = null;
        Connection          conn = null;

        Log					logInstance = Log.getInstance();

        try {
            String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
            String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
            // A bundle in the configured locale exists from the start, so errors raised before
            // fillHeader still have localised text.
            _errorBundle = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME, new java.util.Locale(sLanguage, sCountry));

            loadConfiguration();
            // The connection must exist before fillHeader, which stores it in header.
            conn = obtenerConexion("conn", _errorBundle);
            header = new CenRqHeaderData();
            _errorBundle = fillHeader(conn, header);

            logInstance.trace("[INICIO] Start CenBdiImportMeasureTrs");
            File dir = new File(rutadir);
            // listFiles returns null when the path is not a readable directory; that case and the
            // empty case end the run through the generic catch.
            File[] cont = dir.listFiles();
            if (cont == null)
                throw new Exception("The directory "+rutadir+" don´t exist");

            int MAX = cont.length;
            if (MAX==0)
                throw new Exception("The directory "+rutadir+" is empty.");

            // Files are taken in listFiles order, which File does not define.
            for(int i=0; i<MAX; i++) {
                file_trs=cont[i].getName();
                bEnc = false;

                // The suffix test ignores case, so .TRS matches too; .open, .proc, .ko and .path
                // files are not picked up.
                if (file_trs.toLowerCase().endsWith(".trs"))
                {
                       try
                       {
                           ll_total = 0;
                           ll_imported = 0;
                           // oFile is set before the rename so the finally block sees the original
                           // file even when the rename fails.
                           oFile = new File(rutadir+"/"+file_trs);
                           bFileRenamedToProcExtension = false;
                           File renamedFile = new File(rutadir+"/"+file_trs+".open");
                           // Renaming claims the file, e.g. abc_001.trs becomes abc_001.trs.open.
                           // If the rename fails the body is skipped, but the finally block still
                           // finds the flag false and tries to rename the original to
                           // abc_001.trs.ko.
                           if (oFile.renameTo(renamedFile))
                           {
                               logInstance.detail("Open: [" + file_trs + "]");

                               oFile = renamedFile;

                               // Sidecar with the same name plus .path; it supplies the client
                               // path for the log header and is deleted only after a successful
                               // import.
                               File oFilePath =new File(rutadir+"/"+file_trs+".path");

                               // The owner's login is the text before the first underscore, "abc"
                               // for abc_001.trs; a name without one gives -1, substring throws,
                               // and the generic catch logs it before finally marks the file .ko.
                               int iPos = cont[i].getName().indexOf("_");
                               String sUser = cont[i].getName().substring(0,iPos);
                               // The message bundle is replaced per owner, and every later message
                               // for this file is read from it.
                               _errorBundle = CenBdiImportMeasureHelper.getResouceBundleCreateLog(sUser, _SZ_BUNDLE_CLASS_NAME, new Locale(sLanguage, sCountry), conn, logInstance);

                               String sUserIdFile = CenBdiUserHelper.searchUserIdByLoginName(conn,sUser);
                               // -1 stands for an owner whose login has no user id, and it is
                               // passed on as is to the zone lookups and log calls.
                               long lUserIdFile = -1;
                               if (sUserIdFile != null)
                               {
                                   lUserIdFile = (Long.valueOf(sUserIdFile)).longValue();
                               }
                               long lTimeZoneUser = -1;
                               lTimeZoneUser = CenBdiUserHelper.getUserZone(conn,lUserIdFile,true);
                               if (vUsers.contains(sUser))
                               {
                                   bEnc = true;
                               }
                               
                               if (!bEnc)
                               {
                                   vUsers.add(sUser);
                                   String ruta_log = CenBdiImportMeasureHelper.createNameFileLog(sUser,lTimeZoneUser);
                                   // A new log file in the import directory, named by the helper
                                   // from owner and time zone; it stays open until all files have
                                   // been processed.
                                   fich_log = new PrintWriter(new BufferedWriter(new FileWriter(rutadir+"/"+ruta_log)));
                                   vLogs.add(fich_log);
                               }
                               else
                               {
                                   // Reuses the writer at the owner's index, so a second file of
                                   // the same owner goes to the same log.
                                   iPos = vUsers.indexOf(sUser);
                                   fich_log = (PrintWriter)vLogs.get(iPos);
                               }

                               FileReader frFile = new FileReader(oFile);
                               BufferedReader bfReader = new BufferedReader(frFile);

                               sClientPath = CenBdiImportMeasureHelper.getClientPath(oFilePath);
                               CenBdiImportMeasureTrsRead.iniLog(fich_log,sClientPath,_errorBundle,lUserIdFile);

                               // Starts true so that any line before the first header is rejected
                               // as a header-format error.
                               boolean h_error = true;

                               Vector z_final = new Vector();

                               while((linea = bfReader.readLine()) != null)
                               {
                                   // An H line closes the previous block and opens a new one.
                                   if (CenBdiImportMeasureHelper.subStringLikePb(linea,0,1).equals("H"))
                                   {
                                       h_error = false;

                                       // The previous block is queued with d_date before d_date is
                                       // overwritten below; doing it afterwards would pair each
                                       // block with the next header's date. Empty blocks are not
                                       // queued.
                                       if (z_final.size() > 0)
                                       {
                                           iContInsert++;

                                           vMeasures.add(z_final);
                                           vDates.add(d_date);

                                           // Exact equality: with a block size of 3, the third
                                           // queued block triggers the flush and the count returns
                                           // to 0. A block size of zero or less never matches, so
                                           // every block then waits for the end-of-file flush.
                                           if (iContInsert == iMaxContInsert)
                                           {
                                               // The connection is swapped before every insert, and
                                               // header gets the new one so insertMeasure and
                                               // header refer to the same connection.
                                               liberarConexion("conn",conn);

                                               conn = obtenerConexion("conn", _errorBundle);
                                               header.setConn(conn);

                                               // ll_imported adds what insertMeasure returns and is
                                               // reported by endLog against ll_total.
                                               ll_imported += CenBdiImportMeasureTrsRead.insertMeasure(conn,vMeasures,vDates,header,_errorBundle,fich_log,lTimeZoneUser);


                                               iContInsert = 0;

                                               vMeasures = new Vector();
                                               vDates = new Vector();
                                           }
                                       }

                                       // The reset happens even if the date below fails, so Z
                                       // lines after a bad header cannot join an earlier block.
                                       z_final = new Vector();

                                       // If subStringLikePb takes start-inclusive, end-exclusive
                                       // offsets like String.substring, a header is H, then
                                       // DDMMMYY at offsets 1 to 7, HHMM at 8 to 11 and this
                                       // two-character code at 12 and 13; e.g. H15MAR231030
                                       // followed by the code.
                                       cod_central_trans = CenBdiImportMeasureHelper.subStringLikePb(linea,12,14);

                                       // The zone for the header time comes from CenBdmMTZ, using
                                       // the mode key, the owner's id and the measure found by the
                                       // code; readDate reads the header time in it.
                                       long lIdTimeZone =
                                                CenBdmMTZ.getZone(
                                                        "BDM_MTZMode_MeaImport",
                                                        lUserIdFile, CenBdiImportMeasureHelper.findDamMeasureWithTimeZone(
                                                                conn, cod_central_trans));

                                       CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdTimeZone(lIdTimeZone);
                                       d_date = readDate(fich_log, linea,_errorBundle,lIdTimeZone,lTimeZoneUser);
                                       // A null date marks the block bad, so Z lines up to the
                                       // next H line are logged and dropped.
                                       if (d_date == null)
                                       {
                                           h_error = true;
                                           CenBdiImportMeasureTrsRead.saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_FORMAT_HEAD)+linea,_errorBundle,lTimeZoneUser);
                                       }
                                   }
                                   else
                                   {
                                       // True while no valid header is in force, before the first
                                       // H line or after a header whose date failed.
                                       if (h_error)
                                       {
                                           CenBdiImportMeasureTrsRead.saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_FORMAT_HEAD)+linea,_errorBundle,lTimeZoneUser);
                                       }
                                       else
                                       {
                                            try
                                            {
                                               // Only lines starting with "Z " and a digit from 1
                                               // to 7 at offset 2 are read; the text from offset 3
                                               // on goes to the matching readZ method.
                                               if (CenBdiImportMeasureHelper.subStringLikePb(linea,0,2).equals("Z "))
                                               {
                                                   Vector z = null;
                                                   // On a line that is exactly "Z ", charAt(2) throws
                                                   // StringIndexOutOfBoundsException, which the catch
                                                   // below logs as a format error.
                                                   switch (linea.charAt(2))
                                                    {
                                                        case '1':
                                                            z = CenBdiImportMeasureTrsRead.readZ1(fich_log,cod_central_trans,CenBdiImportMeasureHelper.subStringLikePb(linea,3),d_date,_errorBundle,lTimeZoneUser);
                                                            if (z.size()>0)
                                                            {
                                                                // Adds half the size of the returned vector, with
                                                                // integer division: 6 entries add 3, 5 add 2. The
                                                                // same rule applies in every case below.
                                                                ll_total = ll_total + (z.size()/2);
                                                                z_final.add(z);
                                                            }
                                                            break;
                                                        case '2':
                                                            z = CenBdiImportMeasureTrsRead.readZ2(fich_log,cod_central_trans,CenBdiImportMeasureHelper.subStringLikePb(linea,3),d_date,_errorBundle,lTimeZoneUser);
                                                            if (z.size()>0)
                                                            {
                                                                ll_total = ll_total + (z.size()/2);
                                                                z_final.add(z);
                                                            }
                                                            break;
                                                        case '3':
                                                            z = CenBdiImportMeasureTrsRead.readZ3(fich_log,cod_central_trans,CenBdiImportMeasureHelper.subStringLikePb(linea,3),d_date,_errorBundle,lTimeZoneUser);
                                                            if (z.size()>0)
                                                            {
                                                                ll_total = ll_total + (z.size()/2);
                                                                z_final.add(z);
                                                            }
                                                            break;
                                                        case '4':
                                                            z = CenBdiImportMeasureTrsRead.readZ4(fich_log,cod_central_trans,CenBdiImportMeasureHelper.subStringLikePb(linea,3),d_date,_errorBundle,lTimeZoneUser);
                                                            if (z.size()>0)
                                                            {
                                                                ll_total = ll_total + (z.size()/2);
                                                                z_final.add(z);
                                                            }
                                                            break;
                                                        case '5':
                                                            z = CenBdiImportMeasureTrsRead.readZ5(fich_log,cod_central_trans,CenBdiImportMeasureHelper.subStringLikePb(linea,3),d_date,_errorBundle,lTimeZoneUser);
                                                            if (z.size()>0)
                                                            {
                                                                ll_total = ll_total + (z.size()/2);
                                                                z_final.add(z);
                                                            }
                                                            break;
                                                        case '6':
                                                            z = CenBdiImportMeasureTrsRead.readZ6(fich_log,cod_central_trans,CenBdiImportMeasureHelper.subStringLikePb(linea,3),d_date,_errorBundle,lTimeZoneUser);
                                                            if (z.size()>0)
                                                            {
                                                                ll_total = ll_total + (z.size()/2);
                                                                z_final.add(z);
                                                            }
                                                            break;
                                                        case '7':
                                                            z = CenBdiImportMeasureTrsRead.readZ7(fich_log,cod_central_trans,CenBdiImportMeasureHelper.subStringLikePb(linea,3),d_date,_errorBundle,lTimeZoneUser);
                                                            if (z.size()>0)
                                                            {
                                                                ll_total = ll_total + (z.size()/2);
                                                                z_final.add(z);
                                                            }
                                                            break;
                                                        // Any other character at offset 2 is logged with the
                                                        // header-format text, and reading goes on.
                                                        default:
                                                            CenBdiImportMeasureTrsRead.saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_FORMAT_HEAD)+linea,_errorBundle,lTimeZoneUser);
                                                            break;
                                                    }
                                               }else
                                               {
                                                   CenBdiImportMeasureTrsRead.saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_FORMAT_HEAD)+linea,_errorBundle,lTimeZoneUser);
                                               }
                                            } catch (StringIndexOutOfBoundsException e)
                                            {
                                                // Lines too short for the offsets used above are
                                                // logged as format errors instead of aborting the
                                                // file.
                                                CenBdiImportMeasureTrsRead.saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_FORMAT_HEAD)+linea,_errorBundle,lTimeZoneUser);
                                            }
                                       }
                                   }
                               }

                               // The file's last block has no following H line, so it is queued
                               // here.
                               if (z_final.size() > 0)
                               {
                                   iContInsert++;

                                   vMeasures.add(z_final);
                                   vDates.add(d_date);
                               }

                               // Flushes whatever remains even below the block size, so a batch
                               // never spans two files.
                               if (iContInsert > 0)
                               {
                                   liberarConexion("conn",conn);

                                   conn = obtenerConexion("conn", _errorBundle);
                                   header.setConn(conn);

                                   ll_imported += CenBdiImportMeasureTrsRead.insertMeasure(conn,vMeasures,vDates,header,_errorBundle,fich_log,lTimeZoneUser);

                                   iContInsert = 0;

                                   vMeasures = new Vector();
                                   vDates = new Vector();

                               }

                               try{
                                   // The reader is closed before the file is moved to its .proc
                                   // name.
                                   frFile.close();
                                   // endLog writes the counts of measures read and imported for
                                   // this file.
                                   CenBdiImportMeasureTrsRead.endLog(fich_log,ll_total,ll_imported,_errorBundle,lUserIdFile);
                                   File newFile = new File(rutadir+"/"+file_trs+".proc");
                                   oFile.renameTo(newFile);
                                   // Set once the .proc rename has been attempted; the finally
                                   // block then leaves the file as it is.
                                   bFileRenamedToProcExtension = true;
                                   // Only this path deletes the sidecar; a file marked .ko keeps
                                   // its .path file.
                                   oFilePath.delete();
                                   oFilePath = null;
                               } catch(IOException ex) {
                                   // An IOException here skips the rest of the block, leaving the
                                   // flag false so the finally block renames the file to .ko.
                                   ex.printStackTrace();
                               }

                           }

                    }
                    catch(SQLException e)
                    {
                        // Per-file failures are only logged here; the loop continues with the next
                        // file.
                        logInstance.error("Error [" + e.toString() + "]");
                        new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),Exception_helper.getStackTrace(e));
                    }
                    catch(BusinessRuleException e)
                    {
                        logInstance.error("Error [" + e.toString() + "]");
                    }
                    catch(Exception e)
                    {
                        logInstance.error("Error [" + e.toString() + "]");
                        new CenBusinessRuleException(
                            -100,
                             CEN_ERR_EXECUTING_METHOD,
                            ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD),
                            Exception_helper.getStackTrace(e));

                    }
                    finally
                    {
                        // Resets the batch so blocks queued by a failed file never reach the next
                        // file's flush.
                        iContInsert = 0;
                        vMeasures = new Vector();
                        vDates = new Vector();
                        // A file that did not reach the ".proc" state is marked as failed
                        try
                        {
                            // oFile is null only before the first .trs file; the message goes to
                            // whichever writer fich_log last held.
                            if (!bFileRenamedToProcExtension && oFile != null && file_trs != null)
                            {
                                String[] arguments = new String[1];
                                // The argument is the name after the first underscore, 001.trs for
                                // abc_001.trs; with no underscore, indexOf gives -1 and the whole
                                // name is used.
                                arguments[0] = file_trs.substring(file_trs.indexOf('_') + 1);
                                String sMessage = ((CenBdiResourceBundle) _errorBundle)
                                    .getString(ERROR_IMPORT_FILE, arguments);
                                CenBdiImportMeasureHelper.saveLog(fich_log, sMessage);

                                // abc_001.trs.open, or abc_001.trs if the first rename failed,
                                // becomes abc_001.trs.ko, which the .trs filter skips on later
                                // runs.
                                File newFile = new File(rutadir + "/" + file_trs+".ko");
                                oFile.renameTo(newFile);
                            }
                        }
                        catch(Exception e) {
                            // Errors while marking a file are only printed, so one failed file
                            // does not stop the loop.
                            e.printStackTrace();
                        }
                    } 
              }
            }

            // Closes every per-user log writer once all files are done, which also flushes their
            // buffered text.
            for(int i=0; i<vLogs.size(); i++)
            {
                PrintWriter fich_log_aux = (PrintWriter)vLogs.get(i);
                if (fich_log_aux != null)
                {
                    fich_log_aux.close();
                }
            }
        }
        catch(SQLException e)
        {
            logInstance.error("Error [" + e.toString() + "]");
            // Setup-level database errors are wrapped as CenBusinessRuleException -100 and thrown
            // to the caller.
            throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),Exception_helper.getStackTrace(e));
        }
        catch(BusinessRuleException e)
        {
            logInstance.error("Error [" + e.toString() + "]");
            // Business-rule errors, such as the configured user not being found, reach the caller
            // unchanged.
            throw e;
        }
        catch(Exception e)
        {
            logInstance.error("Error [" + e.toString() + "]");
            // Any other failure, including the missing or empty directory, is wrapped with the
            // executing-method text.
            throw new CenBusinessRuleException(
                -100,
                 CEN_ERR_EXECUTING_METHOD,
                ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD),
                Exception_helper.getStackTrace(e));

        }
        finally
        {
            // Returns the shared connection to the pool and writes out the buffered log on every
            // exit path.
            liberarConexion("conn",conn);
            logInstance.dump();
        }
    }
    
    /**
     * Decodes the date and time of an H line in the zone idTimeZone. It returns null when the
     * month code is unknown, the day is outside 1 to 31, verifyDate rejects the values, or a parse
     * fails; only the parse-failure case is logged here.
     */
    public static Date readDate(PrintWriter fich_log,String linea, ResourceBundle _errorBundle, long idTimeZone, long lTimeZoneUser) throws Exception
    {

        Date d_date = null;
        String s_date = CenBdiImportMeasureHelper.subStringLikePb(linea,1,12);

        String hora = CenBdiImportMeasureHelper.subStringLikePb(linea,8,10);
        String minutos = CenBdiImportMeasureHelper.subStringLikePb(linea,10,12);

        // The month code comes from offsets 2 to 4 of s_date, so "MAR" becomes "03"; an unknown
        // code gives "" and a null result.
        String month = changeMonth(CenBdiImportMeasureHelper.subStringLikePb(s_date,2,5));

        // cal starts at the current instant and is overwritten with the zone-adjusted date below.
        Calendar cal = Calendar.getInstance();
        try
        {
            if (!month.equals(""))
            {
                String day = CenBdiImportMeasureHelper.subStringLikePb(s_date,0,2);
                

                // A non-numeric day throws NumberFormatException into the catch below.
                Integer aux = Integer.valueOf(day);
                if (aux.intValue() > 0 && aux.intValue() <= 31)
                {
                    // The two-digit year becomes 20YY unless that lies after the current year, in
                    // which case 19YY is used, so no future year can come out.
                    String year = "20" + CenBdiImportMeasureHelper.subStringLikePb(s_date,5,7);
                    int iYear = Integer.parseInt(year);
                    Calendar calAux = Calendar.getInstance();
                    if (iYear > calAux.get(Calendar.YEAR))
                    {
                        year = "19" + CenBdiImportMeasureHelper.subStringLikePb(s_date,5,7);
                    }

                    if(verifyDate(year, month, day, hora, minutos))
                    {
                        // Parses the last year digit; a non-digit throws into the catch, and any
                        // digit gives a value from 0 to 9.
                        aux = Integer.valueOf(CenBdiImportMeasureHelper.subStringLikePb(s_date,6,7));
                        if (aux.intValue() >= 0 && aux.intValue() <= 99)
                        {
                            // The month is passed zero-based, so "03" becomes 2; seconds are
                            // always 0.
                            Date lDateTz = CenBdiImportMeasureHelper.getDateTZ(Integer.parseInt(day),Integer.parseInt(month) - 1, Integer.parseInt(year), Integer.parseInt(hora), Integer.parseInt(minutos), 0, idTimeZone);
                            cal.setTime(lDateTz);
                        }
                        d_date = cal.getTime();
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Logs the whole header line with the header-format text, and d_date stays null.
            CenBdiImportMeasureTrsRead.saveLog(fich_log,((CenBdiResourceBundle)_errorBundle).getString(ERROR_FORMAT_HEAD)+linea,_errorBundle,lTimeZoneUser);
        }
        return d_date;
    }

    /**
     * Checks upper bounds only: month above 12, day above 31, hour above 24 or minutes above 59
     * fail, so hour 24 passes. Lower bounds come from the callers, with changeMonth giving months
     * 1 to 12 and readDate requiring a day above 0. Non-numeric text throws NumberFormatException.
     */
    private static boolean verifyDate(String sYear, String sMonth, String sDay, String sHour, String sMinutes) throws NumberFormatException
    {
        boolean bCorrect = true;
        int iYear = Integer.parseInt(sYear);
        int iMonth = Integer.parseInt(sMonth);
        int iDay = Integer.parseInt(sDay);
        int iHour = Integer.parseInt(sHour);
        int iMinutes = Integer.parseInt(sMinutes);

        if (iMonth > 12 || iDay > 31 || iHour > 24 || iMinutes > 59)
        {
            bCorrect = false;
        }
        else
        {
            // Months 4, 6, 9 and 11 reject day 31. February allows 29 in a leap year: a year
            // divisible by 4 but not by 100, or divisible by 400; a year divisible by 100 but not
            // by 400 allows only 28.
            switch (iMonth)
            {
                case 4:
                case 6:
                case 9:
                case 11:
                if(iDay > 30)
                {
                       bCorrect = false;
                }
                break;
            case 2:
                if((iYear%4 == 0 && iYear%100 != 0) || iYear%400 == 0 )
                {
                    if(iDay > 29)
                    {
                        bCorrect = false;
                    }
                }
                else
                {
                    if(iDay > 28)
                    {
                        bCorrect = false;
                    }
                }
               break;
            }
        }
        return bCorrect;
    }

    /**
     * Maps twelve fixed three-letter upper-case codes to "01" to "12"; the match is
     * case-sensitive, and any other text, such as "JAN" or "mar", gives "".
     */
    private static String changeMonth(String month)
    {
        String ret_month;

        if (month.equals("GEN"))
            ret_month = "01";
        else if (month.equals("FEB"))
            ret_month = "02";
        else if (month.equals("MAR"))
            ret_month = "03";
        else if (month.equals("APR"))
            ret_month = "04";
        else if (month.equals("MAG"))
            ret_month = "05";
        else if (month.equals("GIU"))
            ret_month = "06";
        else if (month.equals("LUG"))
            ret_month = "07";
        else if (month.equals("AGO"))
            ret_month = "08";
        else if (month.equals("SET"))
            ret_month = "09";
        else if (month.equals("OTT"))
            ret_month = "10";
        else if (month.equals("NOV"))
            ret_month = "11";
        else if (month.equals("DIC"))
            ret_month = "12";
        else
            ret_month = "";

        return ret_month;
    }


    /**
     * Reads the DocumFileReadServlet property into the static field and traces it; main calls it
     * once, before taking its first connection.
     */
    private static void loadConfiguration() {

        PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
        Properties propiedades = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES);

        _DocumFileReadServlet = propiedades.getProperty("DocumFileReadServlet");
        Log.getInstance().trace(_DocumFileReadServlet);
    }

        /**
         * Set only by loadConfiguration; within this class it is read only for that trace.
         */
        private static String _DocumFileReadServlet = null;
}
