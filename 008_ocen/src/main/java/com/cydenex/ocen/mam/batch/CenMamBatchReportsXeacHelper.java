/*
 * Delivers a generated report file to an external server and emails error lists to a notification
 * group. sendDataFTP picks the transport from shared flags: plain FTP, SFTP, or either through a
 * proxy. Each send method works the same way. It reads the server record named by the send report
 * and opens a connection. It then builds the remote directory from the report's file route, with
 * focus and date masks filled in, and walks into that directory, creating any folder that does not
 * exist. Finally it uploads the file from a local directory and closes the connection in a finally
 * block. sendDataEmail builds the subject and body from the error list and gets the recipients
 * from a query-system call for the mail group.
 */
package com.cydenex.ocen.mam.batch;

import com.jcraft.jsch.SftpException;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiProxyFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiProxySFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiSFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtServidoresExternos;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamXeacReport;
import com.cydenex.ocen.mam.measures.persistence.CenmamXeacSendReport;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class CenMamBatchReportsXeacHelper {

    /**
     * Host, user and password are each passed through the translate helper before the connection
     * is opened. The method returns null when the server record is null or when the open call
     * returns false, so callers test for null instead of catching an exception. Exceptions thrown
     * by the open call are rethrown unchanged.
     */
    private static CenBdiFTPHelper connectFTP(CenbdtServidoresExternos sExterno) throws Exception {

        CenBdiFTPHelper ftp = null;
        boolean bFTPConnOpened = false;

        try {
            if (sExterno != null) {
                ftp = new CenBdiFTPHelper();

                bFTPConnOpened = ftp.openFTPConnection(CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getNombreMaquina()), CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getUsuario()), CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getPassword()));

            }
            if (!bFTPConnOpened) {
                ftp = null;
            }

            return ftp;
        } catch (Exception ex) {
            if (ftp != null && !bFTPConnOpened) {
                ftp = null;
            }
            throw ex;
        }
    }

    /**
     * Works like connectFTP but opens an SFTP connection with the same translated host, user and
     * password. It returns null when the record is null or the open call returns false.
     */
    private static CenBdiSFTPHelper connectSFTP(CenbdtServidoresExternos sExterno) throws Exception {

        CenBdiSFTPHelper sFtp = null;
        boolean bFTPConnOpened = false;

        try {
            if (sExterno != null) {
                sFtp = new CenBdiSFTPHelper();

                bFTPConnOpened = sFtp.openSFTPConnection(CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getNombreMaquina()), CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getUsuario()), CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getPassword()));

            }
            if (!bFTPConnOpened) {
                sFtp = null;
            }

            return sFtp;
        } catch (Exception ex) {
            if (sFtp != null && !bFTPConnOpened) {
                sFtp = null;
            }
            throw ex;
        }
    }

    /**
     * The SFTP flag is checked first, so the proxy-FTP flag only matters when SFTP is off. For
     * example, if SFTP is active and proxy FTP is also active but proxy SFTP is not, the file
     * still goes by plain SFTP.
     */
    public static void sendDataFTP(File file, CenmamXeacSendReport sendReport, CenRqHeaderData
            headerData, String path, Date dtDate) throws Exception {

        if (CenMamShared.getActiveXeacSFTP()) {
            if (CenMamShared.getActiveXeacProxySFTP()) {
                sendByProxySFTP(file, sendReport, headerData, path, dtDate);
            } else {
                sendBySFTP(file, sendReport, headerData, path, dtDate);
            }
        } else if (CenMamShared.getActiveXeacProxyFTP()) {
            sendByProxyFTP(file, sendReport, headerData, path, dtDate);
        } else {
            sendByFTP(file, sendReport, headerData, path, dtDate);
        }
    }

    /**
     * Nothing is sent when the send report has no server id or when the connection could not be
     * opened. Both cases return silently. Any connection that was opened is closed in the finally
     * block, and a failure while closing is swallowed so it cannot hide an exception raised by the
     * upload.
     */
    private static void sendBySFTP(File file, CenmamXeacSendReport sendReport, CenRqHeaderData headerData, String path, Date dtDate) throws Exception {

        CenBdiSFTPHelper sFtp = null;
        CenbdtServidoresExternos sExterno = null;

        try {
            if (!sendReport.isNullIdServidor()) {
                sExterno = CenbdtServidoresExternos.read(headerData.getConn(), sendReport.getIdServidor());

                sFtp = connectSFTP(sExterno);

                //envío SFTP
                if (sFtp != null) {
                    // The remote directory must be changed first, and the local directory set
                    // next, because put is given only the bare file name. That name is read from
                    // the local path and written into the dated remote directory.
                    managePathSFTP(sFtp, sendReport, dtDate);
                    sFtp.lcd(path);
                    sFtp.put(file.getName());
                }
            }
        } finally {
            try {
                if (sFtp != null) sFtp.closeFTPConnection();
            } catch (Exception ioe) {
                sFtp = null;
            }
        }
    }

    /**
     * Same flow as sendBySFTP but over plain FTP. setLocalDir plays the role of lcd, so put with
     * only the file name reads the file from path.
     */
    private static void sendByFTP(File file, CenmamXeacSendReport sendReport, CenRqHeaderData headerData, String path, Date dtDate) throws Exception {

        CenBdiFTPHelper ftp = null;
        CenbdtServidoresExternos sExterno = null;

        try {
            if (!sendReport.isNullIdServidor()) {
                sExterno = CenbdtServidoresExternos.read(headerData.getConn(), sendReport.getIdServidor());

                ftp = connectFTP(sExterno);

                //envío FTP
                if (ftp != null) {
                    managePath(ftp, sendReport, dtDate);
                    ftp.setLocalDir(path);
                    ftp.put(file.getName());
                }

            }
        }
        finally {
            try {
                if (ftp != null) ftp.closeFTPConnection();

            } catch (Exception ioe) {
                ftp = null;
            }
        }
    }

    /**
     * The proxy host, user and password come from shared settings and are read before the try
     * block. There is no connect helper here: open returns a boolean and the upload happens only
     * when it is true. put receives the local directory and the file name separately.
     */
    private static void sendByProxyFTP(File file, CenmamXeacSendReport sendReport, CenRqHeaderData headerData, String path, Date dtDate) throws Exception {

        CenBdiProxyFTPHelper ftp = null;
        CenbdtServidoresExternos sExterno = null;
        String sProxy = CenBdiShared.getProxy();
        String sProxyUser = CenBdiShared.getProxyUser();
        String sProxyPassw = CenBdiShared.getProxyPassw();
        try {
            if (!sendReport.isNullIdServidor()) {
                sExterno = CenbdtServidoresExternos.read(headerData.getConn(), sendReport.getIdServidor());
                ftp = new CenBdiProxyFTPHelper();
                if (ftp.open(sProxy, sProxyUser, sProxyPassw, CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getNombreMaquina()), CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getUsuario()), CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getPassword()))) {
                    managePath(ftp, sendReport, dtDate);
                    ftp.put(path, file.getName());
                }
            }
        }
        finally {
            try {
                // The helper is created before open is called, so close runs even when open
                // returned false.
                if (ftp != null) ftp.close();

            } catch (Exception ioe) {
                ftp = null;
            }
        }
    }

    /**
     * Works like sendByProxyFTP but tunnels SFTP through a socket proxy. The proxy port comes from
     * shared settings and is converted from long to int.
     */
    private static void sendByProxySFTP(File file, CenmamXeacSendReport sendReport, CenRqHeaderData headerData, String path, Date dtDate) throws Exception {

        CenBdiProxySFTPHelper ftp = null;
        CenbdtServidoresExternos sExterno = null;
        String sProxy = CenBdiShared.getProxySocket();
        String sProxyUser = CenBdiShared.getProxySocketUser();
        String sProxyPassw = CenBdiShared.getProxySocketPassw();
        int iProxyPort = new Long(CenBdiShared.getProxySocketPort()).intValue();

        try {
            if (!sendReport.isNullIdServidor()) {
                sExterno = CenbdtServidoresExternos.read(headerData.getConn(), sendReport.getIdServidor());
                ftp = new CenBdiProxySFTPHelper();

                // Port 22 is the standard SSH port. It is used unless the server record stores its
                // own port, which replaces it.
                int iHostPort = 22;
                if (!sExterno.isNullPuerto())
                    iHostPort = new Long(sExterno.getPuerto()).intValue();

                if (ftp.open(sProxy, sProxyUser, sProxyPassw, iProxyPort, CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getNombreMaquina()), iHostPort, CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getUsuario()), CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getPassword()))) {
                    managePath(ftp, sendReport, dtDate);
                    ftp.put(path, file.getName());
                }
            }
        }
        finally {
            try {
                if (ftp != null) ftp.close();

            } catch (Exception ioe) {
                ftp = null;
            }
        }
    }

    /**
     * A mail is sent only when the send report has a mail group id greater than zero; otherwise
     * the method just logs that no group exists. The subject is the report description, with " - "
     * and the file name added when a file with a non-empty name is given. Every exception is
     * caught and logged as a critical error, so this method never throws to its caller.
     */
    public static void sendDataEmail(CenmamXeacSendReport sendReport, CenRqHeaderData headerData, File file, List lstErrors) {
        // Creación de cuerpo y subject
        StringBuffer sbSubject = null;
        StringBuffer sbBody = null;
        String[] bufTo = null;
        CenMailHelper objMail = null;
        CenmamXeacReport report = null;
        String strNameFile = null;
        try {

            //Cogemos el nombre del fichero, si el objeto file es null pondremos el nombre vacio (no hay fichero generado)
            if (!sendReport.isNullIdGrupoCorreo() && sendReport.getIdGrupoCorreo() > 0) {
                report = CenmamXeacReport.read(headerData.getConn(), sendReport.getIdXeacReport());
                if (file != null)
                    strNameFile = file.getName();
                sbSubject = new StringBuffer();
                sbSubject.append("Errores encontrados en el informe: " + report.getDescripcion());
                if (strNameFile != null && !strNameFile.equals("")) {
                    sbSubject.append(" - ");
                    sbSubject.append(strNameFile);
                }

                sbBody = new StringBuffer();
                // The first error is treated as a header and followed by a blank line, and each
                // later error gets its own line. For example, ["Cabecera","e1","e2"] gives
                // "Cabecera\r\n\r\ne1\r\ne2\r\n". An empty list throws here; the outer catch logs
                // it and no mail is sent.
                sbBody.append(lstErrors.get(0));
                sbBody.append("\r\n\r\n");
                for (int i = 1; i < lstErrors.size(); i++) {
                    sbBody.append(lstErrors.get(i));
                    sbBody.append("\r\n");
                }
                //---------------------------------------------------------------------------------------------------------------------------------------------------------
                //					Envio de correo electrónico.
                //---------------------------------------------------------------------------------------------------------------------------------------------------------

                objMail = new CenMailHelper(headerData.getErrBundle());

                // The recipient array comes straight from mailBuffTo and is null when the query
                // returns null.
                bufTo = mailBuffTo(sendReport.getIdGrupoCorreo(), headerData);
                objMail.setBufTo(bufTo);
                objMail.setSubject(sbSubject.toString());
                objMail.setText(sbBody.toString());
                objMail.sendMail();

                Log.getInstance().info("Notificacion enviada al grupo :["+sendReport.getIdGrupoCorreo()+"]");
            }
            else{
                Log.getInstance().info("No existe grupo de notificacion.");
            }

        } catch (Exception e) {
            CenBdiLogMonitor.criticalError("Error de env\u00edo de notificacion:[" + Exception_helper.getStackTrace(e) + "]", true);
        }
    }

    /**
     * Runs the named query-system method with one parameter, the group id as a string. The user,
     * profile, language and country come from the request header. Only the first result list is
     * used, and the first column of each record is taken as one mail address. The method returns
     * null when the query returns null.
     */
    private static String[] mailBuffTo(long idGrupoCorreo, CenRqHeaderData headerData) throws SQLException, InvalidRequest, GcqsQuerySystemException {
        String strLanguageCode = null;
        String strCountryCode = null;
        String strUserName = null;
        long longLoginName = 0;
        long longProfile = 0;
        String[] mails = null;


        String strMethodName = "CENEMI_GET_MAILS_BY_GROUP_METHOD";

        strLanguageCode = headerData.getLanguage().getLanguageCode();
        strCountryCode = headerData.getCountry().getCountryCode();
        longLoginName = headerData.getUser().getId();
        longProfile =  headerData.getProfile().getId();
        strUserName = headerData.getUser().getName();

        //Formamos un array de Object.
        Object[][] obQueryValue = new Object[1][1];
        //El unico parametro de la consulta es el identificador del grupo de correo
        obQueryValue[0][0] = new Long(idGrupoCorreo).toString();
        //Ejecutamos el query system que nos devuelve un List con las direcciones de correo del grupo
        List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName, strUserName, strLanguageCode, strCountryCode, longLoginName, longProfile, headerData.getErrBundle(), headerData.getConn());
        if (vecQS != null) {
            List queryNumber = (List) vecQS.get(0);
            Iterator iterator = queryNumber.iterator();
            // The array is sized from the result list, so each record fills exactly one slot in
            // order.
            mails = new String[queryNumber.size()];
            Object[] record = null;
            for (int i = 0; iterator.hasNext(); i++) {
                record = (Object[]) iterator.next();
                mails[i] = (String) record[0];
            }
        }

        return mails;
    }

    /**
     * <p>Generacion del nombre aplicando las mascaras de foco y fecha.</p>
     *
     * @param sendReport Informe del que se obtiene el foco
     * @return El nombre con las mascaras aplicadas
     */
    public static StringBuffer generateName(CenmamXeacSendReport sendReport, String strName, Date dtDate) {
        // Each mask is replaced by its own pass: the focus, then day, month, two-digit year and
        // hour, each formatted from dtDate. For example, "rep_$FF$.txt" with focus "A1" becomes
        // "rep_A1.txt". Text that matches no mask is left unchanged.
        StringBuffer sbResult = null;
        sbResult = new StringBuffer(strName);

        // The masks are regular expressions, which is why the dollar signs are escaped. A literal
        // "$FF$" in the name matches "\\$FF\\$".
        sbResult = new StringBuffer(applyMask(sbResult.toString(), "\\$FF\\$", sendReport.getFoco()));
        sbResult = new StringBuffer(applyMask(sbResult.toString(), "\\$dd\\$", getMaskDate("dd", dtDate)));
        sbResult = new StringBuffer(applyMask(sbResult.toString(), "\\$MM\\$", getMaskDate("MM", dtDate)));
        sbResult = new StringBuffer(applyMask(sbResult.toString(), "\\$yy\\$", getMaskDate("yy", dtDate)));
        sbResult = new StringBuffer(applyMask(sbResult.toString(), "\\$HH\\$", getMaskDate("HH", dtDate)));

        return sbResult;
    }

    /**
     * <p>Funcion donde se realiza el cambio  entre la mascara ($<codigo>$)
     * y el dato correspondiente</p>
     *
     * @param strPrefijo String donde se aplica el cambio
     * @param strMask    Mascara a aplicar
     * @param strReplace Valor por el que se reemplaza la mascara
     * @return String con el cambio
     */
    private static String applyMask(String strPrefijo, String strMask, String strReplace) {
        // Aplicando mascara
        String strProcessed = strPrefijo.replaceAll(strMask, strReplace);

        return strProcessed;
    }

    /**
     * <p>Obtencion de la fecha a partir de una mascara.</p>
     *
     * @param strPattern mascara
     * @return Marca de fecha en el formato correcto
     */
    private static String getMaskDate(String strPattern, Date dtDate) {
        // Aplicando mascara
        String strProcessed = CenMamDateHelper.convertDateToString(dtDate, strPattern);

        return strProcessed;
    }

    /**
     * <p>Nos situamos en el PATH, creando los directorios que no existan.</p>
     *
     * @param ftp        Objeto de FTPHelper
     * @param sendReport Datos del informe
     * @return La ruta generada
     */
    private static StringBuffer managePath(CenBdiFTPHelper ftp, CenmamXeacSendReport sendReport, Date dtDate) throws IOException {
        StringBuffer sbName = null;
        String stDir = null;

        // The remote route is masked the same way as file names, so folders can depend on the
        // focus and the date.
        sbName = generateName(sendReport, sendReport.getRutaFichero(), dtDate);

        if ((sbName != null) && (!(sbName.toString()).equals(""))) {
            // A leading '/' first moves to the server root, so the route is absolute; without it,
            // folders are created relative to the current directory. For example, "/data/A1" does
            // cd "/", then "data", then "A1". StringTokenizer skips empty segments, so "a//b" acts
            // like "a/b". An empty route leaves the directory unchanged.
            if ((sbName.toString()).charAt(0) == '/') directoryCC(ftp, "/");
            StringTokenizer st = new StringTokenizer(sbName.toString(), "/");
            while (st.hasMoreTokens()) {
                stDir = st.nextToken();

                directoryCC(ftp, stDir);
            }
        }
        return sbName;
    }

    /**
     * Same path walk as the plain FTP version, done on the proxy FTP helper.
     */
    private static StringBuffer managePath(CenBdiProxyFTPHelper ftp, CenmamXeacSendReport sendReport, Date dtDate) throws IOException {
        String stDir = null;

        StringBuffer sbName = generateName(sendReport, sendReport.getRutaFichero(), dtDate);

        if ((sbName != null) && (!(sbName.toString()).equals(""))) {
            if ((sbName.toString()).charAt(0) == '/') directoryCC(ftp, "/");
            StringTokenizer st = new StringTokenizer(sbName.toString(), "/");
            while (st.hasMoreTokens()) {
                stDir = st.nextToken();
                directoryCC(ftp, stDir);
            }
        }

        return sbName;
    }

    /**
     * Same path walk, done on the proxy SFTP helper, whose directory calls can also throw
     * SftpException.
     */
    private static StringBuffer managePath(CenBdiProxySFTPHelper ftp, CenmamXeacSendReport sendReport, Date dtDate) throws IOException, SftpException {
        String stDir = null;

        StringBuffer sbName = generateName(sendReport, sendReport.getRutaFichero(), dtDate);

        if ((sbName != null) && (!(sbName.toString()).equals(""))) {
            if ((sbName.toString()).charAt(0) == '/') directoryCC(ftp, "/");
            StringTokenizer st = new StringTokenizer(sbName.toString(), "/");
            while (st.hasMoreTokens()) {
                stDir = st.nextToken();
                directoryCC(ftp, stDir);
            }
        }

        return sbName;
    }

    /**
     * Same path walk as managePath, but it uses directoryCCSFTP because the direct SFTP helper
     * reports a missing folder with SftpException.
     */
    private static StringBuffer managePathSFTP(CenBdiSFTPHelper sFtp, CenmamXeacSendReport sendReport, Date dtDate) throws IOException, SftpException {
        StringBuffer sbName = null;
        String stDir = null;

        sbName = generateName(sendReport, sendReport.getRutaFichero(), dtDate);

        if ((sbName != null) && (!(sbName.toString()).equals(""))) {
            if ((sbName.toString()).charAt(0) == '/') directoryCCSFTP(sFtp, "/");
            StringTokenizer st = new StringTokenizer(sbName.toString(), "/");
            while (st.hasMoreTokens()) {
                stDir = st.nextToken();
                directoryCCSFTP(sFtp, stDir);
            }
        }

        return sbName;
    }

    /**
     * The folder is first entered directly. If that throws an IOException, the folder is taken to
     * be missing, so it is created and entered again. A second failure propagates to the caller
     * and stops the upload.
     */
    private static void directoryCC(CenBdiFTPHelper ftp, String stDir) throws IOException {
        try {
            ftp.cd(stDir);
        } catch (IOException ex) {
            ftp.makeDir(stDir);
            ftp.cd(stDir);
        }
    }

    /**
     * For the proxy SFTP helper, the create-and-retry path is triggered by an IOException. An
     * SftpException from the first cd is not caught and propagates.
     */
    private static void directoryCC(CenBdiProxySFTPHelper ftp, String stDir) throws SftpException, IOException {
        try {
            ftp.cd(stDir);
        } catch (IOException ex) {
            ftp.makeDir(stDir);
            ftp.cd(stDir);
        }
    }

    /**
     * Same create-and-retry logic as the plain FTP version, using the proxy FTP helper.
     */
    private static void directoryCC(CenBdiProxyFTPHelper ftp, String stDir) throws IOException {
        try {
            ftp.cd(stDir);
        } catch (IOException ex) {
            ftp.makeDir(stDir);
            ftp.cd(stDir);
        }
    }

    /**
     * Unlike the FTP variants, the retry here is triggered by an SftpException. An IOException
     * from the first cd is not caught and propagates.
     */
    private static void directoryCCSFTP(CenBdiSFTPHelper sFtp, String stDir) throws IOException, SftpException {
        try {
            sFtp.cd(stDir);
        } catch (SftpException ex) {
            sFtp.makeDir(stDir);
            sFtp.cd(stDir);
        }
    }

}
