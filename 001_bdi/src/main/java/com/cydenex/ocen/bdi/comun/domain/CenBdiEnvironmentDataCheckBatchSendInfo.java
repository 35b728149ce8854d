/*
 * Builds an HTML health report for one machine and mails it to a support list. init writes a
 * header into the shared strHTMLResult buffer, then adds the server check, the property node check
 * and the jar manifest check, and sendMail sends that buffer last, so every section must be
 * appended before it runs. The server check reads a process number per constant from the database,
 * runs its commands over SSH and locally, writes each output to a text file and compares the two
 * as name@date lines. The text file paths are kept in lCheckServerFiles and attached to the mail.
 * checkServerFiles can also run alone through checkServerFilesInit, which returns the HTML lines
 * instead of adding them to a report.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiSSHHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.LeeClasspath;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle_en;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class CenBdiEnvironmentDataCheckBatchSendInfo {

    /**
     * Constructor 
     */
    public CenBdiEnvironmentDataCheckBatchSendInfo() {
        super();
    }

    /**
     * Constructor 
     */
    public CenBdiEnvironmentDataCheckBatchSendInfo(String[] nodes) {
        super();
        // nodes holds property node names such as ocen.general.delivery, which checkProperties
        // reads; the no-argument constructor leaves them null, and checkProperties then skips its
        // section.
        this.setNodes(nodes);
    }

    /**
     * Runs the server, properties and jar checks and mails the HTML report
     */
    public void init() {

        ResourceBundle errorBundle = null;
        String strMachine = null;

        logInstance.warning("Check");
        logInstance.info("Check Manifest and Properties files");

        this.rsAdd("<html>");
        this.rsAdd("<title>CenBdiEnvironmentDataCheckBatchSendInfo Data</title>");

        try {
            // A failed host lookup leaves strMachine null, so the Checking on line is left out but
            // the checks still run.
            strMachine = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            logInstance.warning("No ha sido posible recuperar el host....\n" + e.getMessage());
        }

        if (strMachine != null) {
            this.rsAdd("<br>");
            this.rsAdd("<p>Checking on <b>" + strMachine + "</b> machine.</p>");
            this.rsAdd("<br>");
        }

        // If building the bundle or any later step throws one of the exceptions caught below, the
        // remaining steps and the mail are skipped and the error is only logged.
        try {
            errorBundle = new CenBdiResourceBundle_en();

            // Order matters: checkServer also stores the attachment paths that sendMail reads, and
            // sendMail sends whatever the buffer holds at that point.
            this.checkServer(errorBundle);
            this.checkProperties();
            this.checkJar();

            this.rsAdd("<br><br><p>&nbsp;&nbsp;<i>Have a nice day!</i>:)</p>");
            this.rsAdd("</html>");

            //Sending Mail
            this.sendMail();

        } catch (IOException e) {
            logInstance.error(Exception_helper.getStackTrace(e));
        } catch (DeviceException e) {
            logInstance.error(Exception_helper.getStackTrace(e));
        }
        // The whole report is logged at trace level even when sending the mail failed.
        logInstance.trace(strHTMLResult.toString());
    }

    /**
     * Adds the server files check results to the report and keeps the generated files
     */
    private void checkServer(ResourceBundle errorBundle) {
        List<String> lResults = null;
        List<String> lFiles = new ArrayList<String>();
        LeeClasspath check = new LeeClasspath();

        try {
            // lFiles is filled by checkServerFiles with the paths of the output files it wrote; it
            // is kept only when no CenBusinessRuleException escapes, otherwise lCheckServerFiles
            // stays null and the mail goes without attachments.
            lResults = check.checkServerFiles(true, lFiles, errorBundle);//It is batch process
            for (String i : lResults) {
                this.rsAdd(i);
            }//for
            this.lCheckServerFiles = lFiles;
        } catch (CenBusinessRuleException e) {
            logInstance.warning("Unable to check files...");
            logInstance.error(Exception_helper.getStackTrace(e));
        }
    }//checkServer

    /**
     * Runs the server comparison on a fresh instance, so nothing is added to any report buffer;
     * the caller gets the HTML lines back and lFiles receives the output file paths.
     */
    public static List<String> checkServerFilesInit(boolean isBatch, List<String> lFiles) {
        return new CenBdiEnvironmentDataCheckBatchSendInfo().checkServerFiles(isBatch, lFiles);
    }//checkServerFilesInit 

    /**
     * Gets differences between the remote server and the local machine 
     * - Runs SSH commands to retrieve Remote output commands
     * - Runs Local commands to retrieve Local output commands
     * - Diffs between commands output
     */
    public List<String> checkServerFiles(boolean isBatch, List<String> lFiles) {

        CenBdiSSHHelper ssh = new CenBdiSSHHelper();
        List<String> lCommandsRemote = new ArrayList<String>();
        List<String> lCommandsLocal = new ArrayList<String>();
        Vector vRemoteResults = new Vector();
        Vector vLocalResults = new Vector();
        File fRemote = null;
        File fLocal = null;

        int iCheckProcessDS = -1;
        String strWhere = null;
        boolean bDiff = false;
        String strCteDS = null;
        String strCteLocal = null;
        String strCommands = null;
        String strRemotesFile = null;
        String strLocalsFile = null;
        int iCheckProcess = -1;
        // All connection settings are read from this node: server, dsu, dsp, tempdir, port and
        // timeout.
        String strPropertyParentNode = "ocen.general.delivery";
        String strDS = null;
        String strDSUser = null;
        String strDSPass = null;
        String strTempDir = null;
        String strLocalServer = null;
        int iDSPort = -1;
        int iTimeOut = -1;
        List<String> lResults = new ArrayList<String>();
        List<String> lDiffs = new ArrayList<String>();

        try {
            strDS = CenFilePropertiesHelper.getProperty(strPropertyParentNode, "server");
            strDSUser = CenFilePropertiesHelper.getProperty(strPropertyParentNode, "dsu");
            strDSPass = CenFilePropertiesHelper.getProperty(strPropertyParentNode, "dsp");
            strTempDir = CenFilePropertiesHelper.getProperty(strPropertyParentNode, "tempdir");
            // The local address is only shown in the report; if the lookup fails, the
            // UnknownHostException jumps straight to the outer catch, so no comparison runs and
            // the local machine cell reads null.
            strLocalServer = InetAddress.getLocalHost().getHostAddress();

            try {
                // Port is parsed before timeout, so one failure can default both. Example: port
                // text abc fails first while both are still -1, so they become 22 and 60000; if
                // port parses to 2222 and only timeout fails, the port stays 2222 and timeout
                // becomes 60000. A missing property also lands here, since parseInt(null) throws
                // NumberFormatException.
                iDSPort = Integer.parseInt(CenFilePropertiesHelper.getProperty(strPropertyParentNode, "port"));
                iTimeOut = Integer.parseInt(CenFilePropertiesHelper.getProperty(strPropertyParentNode, "timeout"));
            } catch (NumberFormatException e) {
                Log.getInstance().error(Exception_helper.getStackTrace(e));

                if (iDSPort == -1) {
                    Log.getInstance().warning("SSH connection will use default Port: 22");
                    iDSPort = 22;
                }

                if (iTimeOut == -1) {
                    Log.getInstance().warning("SSH connection will use default TimeOut: 60000");
                    iTimeOut = 60000;//60 seconds
                }
            }

            // Server, user and password must all be non-empty; otherwise the else branch throws,
            // the outer catch logs it and only the report summary is returned.
            if (strDS != null && strDS.length() > 0 &&
                strDSUser != null && strDSUser.length() > 0 &&
                strDSPass != null && strDSPass.length() > 0) {

                //This is the way it works, (1) it gets Remote output (2) Local output and (3) Compare...
                strWhere = "SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE =";

                //Temp Dir.
                if (strTempDir == null || strTempDir.length() == 0) {
                    Log.getInstance().warning("Temp Directory NOT Found. Will use default directory: /tmp");
                    strTempDir = "/tmp";
                }

                //SSH Connection
                try {

                    // Batch and web runs read different constants: the _DS_ one selects the
                    // commands run on the remote server, the other selects the local process.
                    if (isBatch) {//BATCH or WEB
                        strCteDS = "BDI_CPAP_DS_BATCH";
                        strCteLocal = "BDI_CPAP_BATCH";
                    } else {
                        strCteDS = "BDI_CPAP_DS_WEB";
                        strCteLocal = "BDI_CPAP_WEB";
                    }

                    //Run Remote Process (BATCH or WEB)
                    Log.getInstance().info("Running Remote commands");

                    // getCte returns null when no row matches or the query fails; parseInt(null)
                    // then throws NumberFormatException, caught below, which ends the server check
                    // before any file is written.
                    iCheckProcess = Integer.parseInt(this.getCte(strWhere + "'" + strCteDS + "'"));//Gets CHECKPROCESS for current instance
                    strCommands = CheckProcessThread.getOperations(iCheckProcess);//Gets Remote commands 

                    // Each line of the operations text becomes one remote command.
                    this.retrieveCommandList(lCommandsRemote, strCommands);//Extracting Remote Command List

                    // lCommandsRemote is created above, so only the empty case can trigger this.
                    if (lCommandsRemote == null || lCommandsRemote.size() == 0) {
                        throw new CenBusinessRuleException(-100, "Remote Output Commands", "Fail to retrieve Remote Output Commands");
                    }

                    Log.getInstance().trace("Will connect to: [" + strDS + "] [" + iDSPort + "]");
                    // The returned Vector's elements are treated as List<String> by print2File and
                    // by the comparison.
                    vRemoteResults =
                        ssh.OpenSSHSession(
                            strDS,
                            iDSPort,
                            strDSUser,
                            strDSPass,
                            iTimeOut,
                            lCommandsRemote);

                    //Printing Remote Output
                    strRemotesFile = this.print2File(strTempDir, vRemoteResults, isBatch, true);
                    // Each path is added to the caller's list as soon as its file is written, so a
                    // later failure still leaves the remote file listed for attaching.
                    lFiles.add(strRemotesFile);

                    //Running Local commands
                    iCheckProcess = Integer.parseInt(this.getCte(strWhere + "'" + strCteLocal + "'"));
                    // Local output comes from CheckProcessThread on this machine, not over SSH.
                    vLocalResults = CheckProcessThread.runCommandExtraScript(iCheckProcess);//BATCH or WEB

                    //Printing Local Output
                    strLocalsFile = this.print2File(strTempDir, vLocalResults, isBatch, false);
                    lFiles.add(strLocalsFile);

                    // print2File returns null only when the file does not exist after writing;
                    // both paths must be present before comparing.
                    if (strRemotesFile != null && strRemotesFile.length() > 0 && strLocalsFile != null && strLocalsFile.length() > 0) {
                        //OK
                        bDiff = this.diffBtOutputCommands(vLocalResults, vRemoteResults, lDiffs);

                    } else {
                        Log.getInstance().warning("Nothing to compare");
                    }

                } catch (NumberFormatException e) {
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                } catch (Exception e) {
                    // Any other failure in the SSH, query or file steps is logged here, so the
                    // method still returns the summary.
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                }
            } else {
                throw new CenBusinessRuleException(-100, "Missing Parameters", "Unable to connect to Remote Server");
            }

        } catch (CenBusinessRuleException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
        } catch (UnknownHostException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
        } catch (IOException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
        } catch (Exception e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
        } finally {
            // The summary is built in finally so callers always get a Check Server section, even
            // after a failure; strLocalServer and strDS print as null if they were never set.
            lResults.add("<br><br><h3>&nbsp;Check Server</h3>");
            lResults.add("<hr/>");
            lResults.add("<p>");
            lResults.add(isBatch ? "&nbsp;&nbsp;Check BATCH" : "&nbsp;&nbsp;Check WEB");
            lResults.add("</p><br/>");
            lResults.add("<table><tr><td>");
            lResults.add("<p>&nbsp;&nbsp;<i>Local Machine:</i>&nbsp;&nbsp;</td><td>" + strLocalServer + "</td></tr><tr><td>");
            lResults.add("&nbsp;&nbsp;<i>Remote Machine:</i>&nbsp;&nbsp;</td><td>" + strDS + "</td></tr>");
            lResults.add("</table><br/>");

            // Comparison rows are wrapped in a table only when there are any.
            if (lDiffs != null && lDiffs.size() > 0) {
                lResults.add("<table border='1'><tr><th>RFN</th><th>RFD</th><th>LFN</th><th>LFD</th><th>STATUS</th></tr>");
                for (String i : lDiffs) {
                    lResults.add(i);
                }
                lResults.add("</table>");
            }//if

            lResults.add("<br/><p>");
            // bDiff is set only by the comparison, so a run that stops before it reports no
            // differences.
            lResults.add(bDiff ? "&nbsp;&nbsp;<i><b>Differences Found!</i></b>" : "&nbsp;&nbsp;<i><b>Differences NOT Found :)</i></b>");
            lResults.add("</p><br/>");
        }
        return lResults;
    }//checkServerFiles

    /**
     * Gets Command list
     * @param lCommands
     * @param strCommands
     */
    private void retrieveCommandList(List<String> lCommands, String strCommands) {
        // Tokens are split on the platform line separator; StringTokenizer skips empty tokens, so
        // blank lines produce no command.
        StringTokenizer token = new StringTokenizer(strCommands, System.getProperty("line.separator"));
        while (token.hasMoreElements()) {

            if (lCommands == null) {
                lCommands = new ArrayList<String>();
            }

            lCommands.add((String) token.nextToken());
        }
        return;
    }//retrieveCommandList

    /**
     * Runs the given full SQL text and returns the VALOR column of the first row, or null when
     * there is no row or an SQLException occurred; other exceptions, such as from the pool,
     * propagate to the caller.
     */
    private String getCte(String strWhere) throws Exception {

        Connection conn = null;
        Pool dbPool = null;
        String dbProfile = "db";
        PreparedStatement ps = null;
        String strQuery = null;
        ResultSet rs = null;
        String strResult = null;

        try {

            dbPool = Pool.getInstance();
            conn = dbPool.getConnection(dbProfile, "com.cydenex.ocen.bdi.comun.domain.CenBdiEnvironmentDataCheckBatchSendInfo");
            conn.setAutoCommit(false);// Start transaction
            ps = conn.prepareStatement(strWhere);
            // With at most one row fetched, the loop below assigns strResult at most once.
            ps.setMaxRows(1);
            rs = ps.executeQuery();

            while (rs.next()) {
                // The column is read by label, and JDBC matches labels without regard to case, so
                // Valor finds VALOR.
                strResult = rs.getString("Valor");
            }
            ps.close();
            rs.close();
            Log.getInstance().trace("Query: [" + strWhere + "] [" + strResult + "]");
        }

        catch (SQLException e) {
            e.printStackTrace();
            Log.getInstance().trace("Error acceso a la DB " + e.getMessage());
        } finally {
            try {
                // The connection goes back to the pool under the same profile and owner name it
                // was taken with.
                if (conn != null && dbProfile != null) {
                    dbPool.freeConnection(dbProfile, "com.cydenex.ocen.bdi.comun.domain.CenBdiEnvironmentDataCheckBatchSendInfo", conn);
                }

            } catch (Exception e) {
                logInstance.error(Exception_helper.getStackTrace(e));
            }
        }
        return strResult;
    }//getCte

    /**
     * Writes every line of every list in the vector to one file in strTempDir and returns its
     * absolute path.
     */
    private String print2File(String strTempDir, Vector vCommandResults, boolean isBatch, boolean bRemote) throws Exception {
        String strFile = strTempDir + System.getProperty("file.separator");
        File fData = null;
        FileWriter fWr = null;
        PrintWriter pWr = null;

        // Remote output always goes to remote.txt; local output goes to batch.txt or web.txt.
        // Example: tempdir /tmp, batch run, local output gives /tmp/batch.txt.
        if (bRemote) {//Exec. Remote command File
            strFile += "remote.txt";
        } else {//Exec. Local command File
            if (isBatch) {
                strFile += "batch.txt";
            } else {
                strFile += "web.txt";
            }
        }
        fData = new File(strFile);

        // Any earlier file with that name is removed so the file holds only this run's output.
        if (fData.exists()) {
            fData.delete();
        }

        fWr = new FileWriter(fData);
        pWr = new PrintWriter(fWr);

        // For a null or empty vector the FileWriter has still created an empty file, so its path
        // is returned.
        if (vCommandResults != null && vCommandResults.size() > 0) {

            for (int i = 0; i < vCommandResults.size(); i++) {
                List<String> lResults = (List<String>) vCommandResults.get(i);
                for (String j : lResults) {
                    pWr.println(j);
                }//for
            }//for
            pWr.close();
            fWr.close();
        }//if
        if (fData.exists()) {
            return fData.getAbsolutePath();
        }
        return null;
    }//print2File

    /**
     * Adds one HTML table row per line found in vLocal to lDiffs and returns true when any row is
     * not OK; each line is expected as name@date.
     */
    private boolean diffBtOutputCommands(Vector vRemote, Vector vLocal, List<String> lDiffs) {

        List<String> lLocals = null;
        List<String> lRemotes = null;
        boolean bDiff = false;
        boolean bName = false;
        boolean bDate = false;
        boolean bPattern = false;
        boolean bReturn = true;
        String strMsg = null;
        String strRemoteFileName = null;
        String strRemoteFileDate = null;
        String strLocalFileName = null;
        String strLocalFileDate = null;

        // vRemote must hold exactly one list, the one searched; otherwise a single Vectors didn't
        // MATCH row is added and true returned, which is why bReturn starts true and is cleared
        // only past this check.
        if (vLocal == null || vRemote == null || !(vRemote.size() == 1)) {
            strMsg = "<tr><td>&nbsp;&nbsp;</td><td>&nbsp;&nbsp;</td><td>&nbsp;&nbsp;</td><td>&nbsp;&nbsp;</td><td><b><font color='red'>Vectors didn't MATCH!</b></td>";
            lDiffs.add(strMsg);
            Log.getInstance().info("Differences Found!");
            return bReturn;
        }

        bReturn = false;
        Iterator iterator = null;

        for (int i = 0; i < vLocal.size(); i++) {
            lLocals
                = (List<String>) vLocal.get(i);

            for (String j : lLocals) {
                // The line is split at @: the part before is the name, the part after the date. A
                // line without @ throws here, outside the try below, and the exception leaves the
                // method.
                strLocalFileName = j.split("@")[0];
                strLocalFileDate = j.split("@")[1];
                bName = false;
                bDate = false;
                bPattern = false;

                //To compare local against this
                lRemotes
                    = (List<String>) vRemote.get(0);

                try {

                    // The scan stops at the first entry with the same name, whether or not its
                    // date matches, so a later entry with a duplicate name is never examined.
                    for (iterator = lRemotes.iterator(); iterator.hasNext();) {
                        String k = (String) iterator.next();

                        strRemoteFileName = k.split("@")[0];//Name
                        strRemoteFileDate = k.split("@")[1];//Date 

                        if (strRemoteFileName.equals(strLocalFileName)) {
                            bName = true;

                            if (strRemoteFileDate.equals(strLocalFileDate)) {
                                bDate = true;
                                break;
                            } else {
                                break;
                            }
                        }//comparing	
                    }//for
                } catch (Exception e) {
                    Log.getInstance().warning(Exception_helper.getStackTrace(e));
                    // A remote line without @ makes the split index fail; that is reported as
                    // Missing Pattern for the current line.
                    bPattern = true;
                }

                // A pattern error decides first; otherwise a matched name with a different date,
                // or no name match at all, counts as a difference. Example: local app.jar@A
                // against remote app.jar@B gives File OUT of Date, against app.jar@A gives OK, and
                // with no app.jar remotely gives File NOT Found.
                bDiff = bPattern;//for Pattern Problems

                if (!bDiff) {
                    bDiff = (bName ? !bDate : true);
                }

                // Each row starts with the name and date of the line being checked, followed by
                // the matched entry's name and date and a status cell.
                strMsg = "<tr><td>" + strLocalFileName + "</td><td>" + strLocalFileDate + "</td>";

                if (bDiff) {
                    bReturn = true;
                    if (bPattern) {
                        strMsg += "<td>&nbsp;&nbsp;</td><td>&nbsp;&nbsp;</td><td><b><font color='red'>Missing Pattern!</b></td>";
                    } else {
                        if (bName) {
                            strMsg +=
                                "<td>"
                                    + strRemoteFileName
                                    + "</td><td>"
                                    + strRemoteFileDate
                                    + "</td><td>"
                                    + "<b><font color='blue'>File OUT of Date!</b></td>";
                        } else {
                            // When no name matched, strRemoteFileName still holds the last entry
                            // scanned, so blank cells are written instead of it.
                            strMsg +=
                                "<td>&nbsp;&nbsp;</td><td>&nbsp;&nbsp;</td><td><b><font color='red'>File NOT Found!</b></td>";
                        }
                    }

                } else {
                    strMsg += "<td>" + strRemoteFileName + "</td><td>" + strRemoteFileDate + "</td><td><b><font color='green'>OK</b></td>";
                }

                strMsg += "</tr>";
                lDiffs.add(strMsg);
            }//for
        }//for

        if (bReturn) {
            Log.getInstance().info("Differences Found!");
        }
        return bReturn;
    }//diffBtOutputCommands

    /**
    * Check Jar manifest 
    */
    private void checkJar() {
        LeeClasspath read = new LeeClasspath();
        logInstance.info("Checking jars...");
        String strClassPath = System.getProperty("java.class.path");
        // Manifests are read for every entry on this JVM's class path; the section is added only
        // when text comes back, and that text is appended as it is inside a table.
        StringBuffer strResult = read.checkManifests(strClassPath, true, true);
        if (strResult != null && strResult.length() > 0) {
            this.rsAdd("<br><br><h3>&nbsp;Jar Information</h3>");
            this.rsAdd("<hr/>");
            this.rsAdd("<table>");
            this.rsAdd(strResult);
            this.rsAdd("</table>");
        }
    } //checkJar

    /**
    * Check properties files 
    */
    private void checkProperties() {

        // Each node gets a table row: its name cell, then the cells from checkPropertiesValues or
        // an empty cell if that throws, and finally the row is closed either way.
        String[] nodes = this.getNodes();
        if (nodes != null && nodes.length > 0) {
            logInstance.info("Checking Properties...");
            this.rsAdd("<br>");
            this.rsAdd("<br><br><h3>&nbsp;Check Properties</h3>");
            this.rsAdd("<hr/>");
            this.rsAdd("<table>");
            for (String node : nodes) {
                this.rsAdd("<tr><td><b>" + node + "</b>&nbsp;&nbsp;</td>");
                try {
                    // PropertiesLoader is asked for the whole node name; what it returns is listed
                    // after the node's own value.
                    Properties properties = PropertiesLoader.getInstance().getProperties(node);
                    this.checkPropertiesValues(properties, node);
                } catch (CenBusinessRuleException e) {
                    this.rsAdd("<td/>");
                    logInstance.error(Exception_helper.getStackTrace(e));
                } catch (Exception e) {
                    this.rsAdd("<td/>");
                    logInstance.error(Exception_helper.getStackTrace(e));
                } finally {
                    this.rsAdd("</tr>");
                }
            }
            this.rsAdd("</table><br><br>");
        } else {
            logInstance.warning("No properties to check....");
        }

    }//checkProperties

    /**
     * Lists a node's own value followed by every property loaded for it, as key = value cells.
     */
    private void checkPropertiesValues(Properties props, String strInitialNode) throws Exception {
        Enumeration eData = null;
        Vector vKeys = new Vector();
        Vector vValues = new Vector();

        List<String> nodes = new ArrayList<String>();
        // A node such as ocen.general.delivery splits into ocen, general and delivery; the parent
        // becomes ocen.general and the key delivery.
        StringTokenizer token = new StringTokenizer(strInitialNode, ".");
        String strParentNode = "";
        String strKey = null;
        String strValue = null;

        if (props != null && !(strInitialNode == null || strInitialNode.length() <= 0)) {
            logInstance.info("Check Property: " + strInitialNode);

            while (token.hasMoreTokens()) {
                nodes.add((String) token.nextToken());
            }

            // Nodes with fewer than two parts have no parent, so only the loaded properties are
            // listed.
            if (nodes != null && nodes.size() >= 2) {
                for (int i = 0; i < nodes.size() - 1; i++) {//Parent node
                    if (i != 0) {
                        strParentNode += ".";
                    }
                    strParentNode += nodes.get(i);
                }

                strKey = (String) nodes.get(nodes.size() - 1);

                try {
                    strValue = CenFilePropertiesHelper.getProperty(strParentNode, strKey);
                } catch (CenBusinessRuleException e) {
                    // A failed lookup shows an empty value instead of stopping the listing.
                    strValue = "";
                    logInstance.warning("Nothing to show here....");
                }

                //Initial property
                vKeys.add(strKey);
                vValues.add(strValue);
            }

            //Other Properties
            eData = props.propertyNames();

            while (eData.hasMoreElements()) {
                strKey = eData.nextElement().toString();
                strValue = props.getProperty(strKey);
                vKeys.add(strKey);
                vValues.add(strValue);
            }//WHILE

            // Keys and values are added in pairs above, so their sizes match here.
            if (vKeys == null || vValues == null || !(vKeys.size() == vValues.size())) {
                throw new CenBusinessRuleException(
                    -100,
                    "Null Properties",
                    "Can't retrieve values");
            }

            // The first pair fills the cell left open in the node's row; each further pair gets
            // its own row with a blank first cell.
            for (int i = 0; i < vKeys.size(); i++) {
                if (i == 0) {
                    this.rsAdd("<td>" + vKeys.get(i).toString() + " = " + vValues.get(i).toString());
                } else {
                    this.rsAdd("<tr><td><b>&nbsp;</b> </td>");
                    this.rsAdd(
                        "<td>" + vKeys.get(i).toString() + " = " + vValues.get(i).toString() + "</td></tr>");
                }
            }//for
            this.rsAdd("</td>");//Close nodes 

        } else {//property
            // Thrown for a null Properties or an empty node name; checkProperties catches it and
            // writes an empty cell.
            throw new CenBusinessRuleException(
                -100,
                "Null Properties",
                "Can't allocate requested properties");
        }
    }//checkPropertiesValues

    /**
     * Sends strHTMLResult as an HTML mail to the support list, attaching the server check output
     * files when checkServer kept any.
     */
    private void sendMail() throws IOException {
        try {
            String strAddr = CenBdiShared.getSupportListMail();
            Properties propiedades =
                PropertiesLoader.getInstance().getProperties(SZFILEPROPERTIES);
            // Language and country are held in static fields, so they are shared by all instances
            // and overwritten on every send.
            strLanguage = propiedades.getProperty(N_LANGUAGE_CODE);
            strCountry = propiedades.getProperty(N_COUNTRY_CODE);
            // The bundle for that locale is handed to CenMailHelper.
            ResourceBundle resourceBundle =
                ResourceBundle.getBundle(
                    "com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
                    new Locale(strLanguage, strCountry));

            logInstance.info("Sending mail...");
            CenMailHelper objMail = new CenMailHelper(resourceBundle);

            if (strAddr != null && strAddr.length() > 0) {
                List<String> lAddr = new ArrayList<String>();
                int iCounter = 0;

                // Addresses are separated by semicolons, so a;b gives two recipients; empty pieces
                // are dropped by StringTokenizer.
                StringTokenizer token = new StringTokenizer(strAddr, ";");
                while (token.hasMoreElements()) {
                    lAddr.add((String) token.nextToken());
                }

                String[] bufTo = new String[lAddr.size()];

                for (int i = 0; i < lAddr.size(); i++) {
                    bufTo[i] = (String) lAddr.get(i);
                }

                objMail.setBufTo(bufTo);
                objMail.setSubject("Check Properties/Manifest files");
                objMail.setText(strHTMLResult.toString());
                
                // Each attachment is keyed by its full path and opened as a FileInputStream; a
                // missing file throws FileNotFoundException, an IOException that leaves sendMail
                // and is logged by init.
                if (this.lCheckServerFiles != null && this.lCheckServerFiles.size() > 0) {
                	Map mFiles = new HashMap();
                	FileInputStream fis = null;
                	int iCont = 0;
                	for(String i:this.lCheckServerFiles) {
                		File fichero = new File(i);
                		fis = new java.io.FileInputStream(fichero);
                		mFiles.put(i, fis);
                		iCont++;
                	}//for
                    objMail.setHNomBytesFich(mFiles);
                    objMail.sendMailHTMLAttachment();
                } else {
                    objMail.sendMailHTML();
                }
            } else {
                logInstance.warning("No mail addresses found...");
            }

        } catch (BusinessRuleException e) {
            logInstance.error(Exception_helper.getStackTrace(e));
        }
    } //sendMail

    /**
     * Set the property nodes to check
     */
    private void setNodes(String[] nodes) {
        strNodes = nodes;
    }//setNodes 

    /**
     * Get the property nodes to check
     */
    private String[] getNodes() {
        return strNodes;
    }//getNodes

    /**
     * Every section writes through these two overloads into the single buffer that sendMail sends.
     */
    private void rsAdd(String data) {
        this.strHTMLResult.append(data);
    }//rsAdd

    private void rsAdd(StringBuffer data) {
        this.strHTMLResult.append(data);
    }//rsAdd

    private static final String SZFILEPROPERTIES = "ocen.bdi.comun.CenBdiEnvironmentDataCheckBatch";
    private static String strLanguage = ""; //Language Code.
    private static String strCountry = ""; //Country Code.
    private static final String N_LANGUAGE_CODE = "languageCode";
    private static final String N_COUNTRY_CODE = "countryCode";

    private String[] strNodes;
    /**
     * The buffer grows for the object's whole life and is never cleared, so calling init twice on
     * one object repeats the first report inside the second.
     */
    private StringBuffer strHTMLResult = new StringBuffer();
    private static Log logInstance = Log.getInstance();
    /**
     * Stays null until checkServer succeeds; sendMail then sends without attachments.
     */
    private List<String> lCheckServerFiles;
}//class
