/*
 * Runs as a standalone batch job that deletes every composed profile which no user row in
 * CENBDT_CONFIG_USU holds as its current profile. main reads language, country and database
 * profile from the property node, builds the error bundle, takes a pooled connection, builds a
 * fixed Session and optionally points the log at the file named in the first argument. It then
 * runs execute on that one connection with auto-commit off. execute logs each candidate and hands
 * its deletion to CenBdiSYPDeletePerfilCompHelper. FileLog is a shared singleton used by both, and
 * its close must be the last log call.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiSYPDeletePerfilCompHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilComp;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdiSyPBatchDeletePerfilComp
{



    /* Constants */
    /**
     * Defines to read PROPERTIES
     */
 
    private static final String _LANGUAGE_CODE = "languageCode";
    private static final String _COUNTRY_CODE = "countryCode";
    private static final String _PROFILE = "dbProfile";
    /**
     * Property node from which every setting of this batch is read, through
     * Properties_helper.getPropertyFromNode.
     */
    private static final String _SYP_NODE = "ocen.bdi.comun.syp.CenBdiSyPBatch";
    /**
     * Used as the prefix of every log line and as the owner name when the connection is taken from
     * and returned to the pool.
     */
    private static final String _CLASS_NAME =
        "com.cydenex.ocen.bdi.comun.domain.CenBdiSyPCreateConfigData";
    private static final String _USER_NAME = "loginName";
    private static final String _USER_ID = "userId";
    private static final String _PROFILE_ID = "profileId";
    private static final String _UPDATE_COMPANY_AUXILIARY = "gcss.updateCompanyAuxiliary";

    /**
     * Handles output to a log file
     */
    private static class FileLog {

            /**
             * Creates a log that writes to the standard output
             */
            private FileLog()
            {
                super();

                // Starts on standard output so that write works even when setFile is never called.
                outputStream = new FileOutputStream(FileDescriptor.out);
            }

            /**
             * Gets a FileLog Instance
             * @return the FileLog Instance
             */
            public static FileLog getInstance()
            {
                return instance;
            }

            /**
             * Sets the log file
             * @param filename the name of the log file
             */
            public void setFile(String filename)
            {
                // close the current log file
                try
                {
                    // Standard output is never closed, so that the process can keep writing to it
                    // later.
                    if (!FileDescriptor.out.equals(outputStream.getFD()))
                    {
                        outputStream.close();
                    }
                }
                catch(IOException ex)
                {
                    Log.getInstance().error("Old file could not be closed.");
                }

                // open the new log file
                try
                {
                    // Opens in append mode, so each run adds to an existing log file instead of
                    // truncating it.
                    outputStream = new FileOutputStream(filename, true);
                }
                catch(FileNotFoundException ex)
                {
                    Log.getInstance().error("File '" + filename
                            + "' could not be opened. Using Standard output.");
                    Log.getInstance().error(ex.getMessage());
                    // If the file cannot be opened, logging falls back to standard output for the
                    // rest of the run.
                    outputStream = new FileOutputStream(FileDescriptor.out);

                    // write out the error to the file
                    write("File Error. Using Standard Output");
                }
            }

            /**
             * Call this function before ending the Batch Process
             * Close output file and set instance null
             */
            public void close()
            {
                // write out the end message
                write("Log ended.");

                try
                {
                    if (!FileDescriptor.out.equals(outputStream.getFD()))
                    {
                        outputStream.close();
                    }

                    // After close, getInstance returns null, so no FileLog call may follow close.
                    instance = null;
                }
                catch(IOException ex)
                {
                    Log.getInstance().error(ex.getMessage());
                }
            }

            /**
             * Writes the incoming messages to the log file
             * @param data The string to write to the file
             */
            public void write(String data)
            {
                StringBuffer sb = null;

                // Six is only the starting capacity and the buffer grows as needed. Each line
                // comes out as "<day> <_CLASS_NAME> <data>" plus a newline, and java.sql.Date
                // prints only the day, not the time.
                sb = new StringBuffer(6);
                sb.append(new Date(System.currentTimeMillis()));
                sb.append(' ');
                sb.append(_CLASS_NAME);
                sb.append(' ');
                sb.append(data);
                sb.append('\n');

                try
                {
                    // getBytes uses the platform default charset.
                    outputStream.write(sb.toString().getBytes());
                }
                catch(IOException ex)
                {
                    Log.getInstance().error(ex.getMessage());

                    // After a failed write the log switches to standard output for good. The
                    // failed line is then repeated there after a notice.
                    outputStream = new FileOutputStream(FileDescriptor.out);

                    try
                    {
                        outputStream.write(
                            "Write to file error. Changing to STDOUT.".getBytes());
                        outputStream.write(sb.toString().getBytes());
                    }
                    catch(IOException e)
                    {
                        // Trace the error.
                        e.printStackTrace();
                    }
                }
            }

            /**
             * Output stream
             */
            private FileOutputStream outputStream = null;

            /**
             * FileLog Instance
             */
            private static FileLog instance = new FileLog();

    } // end FileLog class



    /**
    * standard toString method.
    * @return A string representation of the object.
    */
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    public static void main(String[] args)
    {
        // Externalized DB Information
        Pool dbPool = null;
        ResourceBundle errorBundle = null;
        Connection conn = null;

        // Language and country also choose the locale of the error bundle that is loaded below.
        String strLanguage = Properties_helper.getPropertyFromNode(_SYP_NODE,
                _LANGUAGE_CODE);
        String strCountry = Properties_helper.getPropertyFromNode(_SYP_NODE,
        	_COUNTRY_CODE);
        String profileDB = Properties_helper.getPropertyFromNode(_SYP_NODE,
                    _PROFILE);

        // Create and initialization resources
        errorBundle =
                ResourceBundle.getBundle(
                    "com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
                    new Locale(strLanguage, strCountry));

        dbPool = Pool.getInstance();
        // The connection is keyed by profileDB and _CLASS_NAME, and the same pair has to be passed
        // to freeConnection.
        conn = dbPool.getConnection(profileDB, _CLASS_NAME);

        Session session = getSession();
        FileLog log = FileLog.getInstance();

        // The log file argument is optional. Without it, output goes to standard output.
        if(args.length > 0)
        {
            log.setFile(args[0]);
        }

        // Run the deletion in a single transaction
        try {
            // With auto-commit off, every deletion made by execute is committed together by the
            // commit call. An exception that escapes execute skips that commit.
            conn.setAutoCommit(false);
            execute(conn,session,errorBundle);
            conn.commit();
           
        } catch (Exception e) {
            // Errors are only printed, so main still returns normally and the process does not
            // report a failure status.
            e.printStackTrace();
        } finally {
            //cleaning data...
            try {
                // The finally block rolls back on every path. After a successful commit there is
                // nothing left to undo, and after a failure it discards the uncommitted deletions.
                conn.rollback();
            } catch (SQLException ex2) {
                ex2.printStackTrace();
                Log.getInstance().error(ex2.toString());
            }

            dbPool.freeConnection(profileDB,_CLASS_NAME,conn);
            // The log is closed last because close nulls the singleton instance.
            log.close();
        }

    } // end Main Method


    private static Session getSession() {

    	// Session Elements
        Session session = null;
        User user = null;
        Profile profile = null;
        Method method = null;
        Country country = null;
        Language language = null;

        String strUserName = Properties_helper.getPropertyFromNode(_SYP_NODE,
                                                                   _USER_NAME);
        String strLanguage = Properties_helper.getPropertyFromNode(_SYP_NODE,
                                                                   _LANGUAGE_CODE);
        String strCountry = Properties_helper.getPropertyFromNode(_SYP_NODE,
                                                                  _COUNTRY_CODE);
        // Long.parseLong throws NumberFormatException when the property is missing or not numeric.
        // Because getSession is called outside main's try block, that exception ends main.
        long LO_USERID = Long.parseLong(Properties_helper.
                                                getPropertyFromNode(_SYP_NODE,
                                                          _USER_ID));
        long LO_PROFILEID = Long.parseLong(Properties_helper.
                                                        getPropertyFromNode(_SYP_NODE,
                                                                  _PROFILE_ID));

        // Create and initialization resources
        user = new User();
        user.setId(LO_USERID);
        user.setName(strUserName);

        country = new Country();
        country.setCountryCode(strCountry);

        language = new Language();
        language.setLanguageCode(strLanguage);

        profile = new Profile();
        profile.setId(LO_PROFILEID);

        method = new Method();
        // Sets the method name under which the session runs the deletions.
        method.setMethodName(_UPDATE_COMPANY_AUXILIARY);

        // The last three arguments are fixed literals, not values read from the properties.
        session = new Session(user,
                              country,
                              language,
                              profile,
                              method,
                              "azor-683912:102af93df07:-323f",
                              "azor.OCEN.ssn-2",
                              "10");

        return session;

    }


    /**
     * Deletes the composed profiles that no user has as current profile.
     * @throws Exception
     */
    public static void execute(Connection conn,Session session, ResourceBundle errBundle) throws Exception
    {

    	Long codPerfilComp = null;
        CenbdtSypPerfilComp pCenbdtSypPerfilComp = null;
        List vCenbdtSypPerfilComp = null;

        FileLog.getInstance().write("Deletion process launched.");

        // The subquery is correlated: the unqualified COD_PERFIL_COMP refers to the profile row
        // being searched. For example, profile 7 is selected when no user has PERFIL_ACTUAL = 7,
        // while profile 3 is skipped if even one user has PERFIL_ACTUAL = 3.
        final String WHERE = "NOT EXISTS (SELECT USU.PERFIL_ACTUAL FROM CENBDT_CONFIG_USU USU " +
                    " WHERE USU.PERFIL_ACTUAL = COD_PERFIL_COMP)";

        //No order by is necessary for this operation
        vCenbdtSypPerfilComp = CenbdtSypPerfilComp.search(conn,WHERE, null);
        for(Iterator iter = vCenbdtSypPerfilComp.iterator(); iter.hasNext();)
        {
            pCenbdtSypPerfilComp = (CenbdtSypPerfilComp)iter.next();

            // The code is wrapped in a Long because the helper takes a Long.
            codPerfilComp = new Long(pCenbdtSypPerfilComp.getCodPerfilComp());
            FileLog.getInstance().write("Deleting Composed Perfil with COD_PERFIL_COMP " + codPerfilComp);

            // A failure is logged and the loop moves on to the next profile. Whatever the helper
            // already changed on the shared connection is not undone here, and it is committed
            // along with the rest.
            try {
                CenBdiSYPDeletePerfilCompHelper.deleteSypPerfilCompByCodPerfilComp(
                        conn, 
                        session, 
                        errBundle, 
                        codPerfilComp);
                FileLog.getInstance().write("OK");
            }
            catch (Exception e) {
                FileLog.getInstance().write("ERROR: Composed Profile with COD_PERFIL_COMP = " + codPerfilComp + " may have NOT been deleted." +
                        "\n" + e.getLocalizedMessage());
            } 
            
        }


    }

}
