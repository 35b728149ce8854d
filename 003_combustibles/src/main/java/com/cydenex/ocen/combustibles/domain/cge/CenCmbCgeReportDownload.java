package com.cydenex.ocen.combustibles.domain.cge;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtpVer;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.FTPConnection;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Builds the CGE report files for a day and uploads them to each configured FTP destination. It
 * also records the file version sent for each destination and day.
 */
public class CenCmbCgeReportDownload {

	long idCompany;

	Language language;
	Country country;
	User user;
	Profile profile;

	ResourceBundle errorBundle = null;

	Log log;

	/**
	 * This class stores the combination of the interfase FTP register and the
	 * matching interfaseFtpVer register.
	 */
	private class InterfaseFtp {
		CencmbInterfaseFtp interfaseFtp;
		CencmbInterfaseFtpVer interfaseFtpVer;
	}

	/**
	 * Manager for sending CGE reports.
	 * 
	 * @param idCompany Company identifier
	 * @param language language to load applicationResources (i18n)
	 * @param country locale to load applicationResourcer (i18n)
	 * @param user user that executes this process.
	 * @param profile profile of user.
	 * @param errorBundle Properties file used for error messages (i18n).
	 */
	public CenCmbCgeReportDownload(long idCompany, Language language,
			Country country, User user, Profile profile,
			ResourceBundle errorBundle) {
		this.language = language;
		this.country = country;
		this.user = user;
		this.profile = profile;
		this.errorBundle = errorBundle;
		this.idCompany = idCompany;
		this.log = Log.getInstance();
	}

	/**
	 * Downloads reports to the associated FTP servers.
	 * 
	 * @param date date of the report.
	 * @param online if <b>true</b> allways it will insert a new version;
	 * if <b>false</b> the files are only sent for the first version.
	 * @param sDonwloadReason reason for the download.
	 */
	public void downloadReports(Date date, boolean online, String sDonwloadReason) {
		Pool dbPool = null;
		Connection conn = null;
		String sPathLocal = null;
		String sNombreFichero = null;
		String sFicheroRemoto = null;
		String sFicheroLocal = null;
		String sFecha = null;
		File[] aNomFicheros = null;
		FTPConnection ftpConnection = null;
		CencmbInterfaseFtp interfaseFtp = null;
		CencmbInterfaseFtpVer interfaseFtpVer = null;
		CenCmbCgeReportConsumptions cgeReportConsumptions = null;
		CenCmbCgeReportAvailabilities cgeReportAvailabilities = null;
		CenCmbCgeReportFuelCosts cgeReportFuelCosts = null;
		CenCmbCgeReportEfficiencyCurve cgeReportEfficiencyCurve = null;
		log.trace("INIT downloadReports");
		// The normalized date is used for file names, queries and version rows alike.
		date = CenCmbDate.getDate(date);
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			// With autocommit off, the version rows are committed only by updateNextVersion after
			// every upload. A failure before that point rolls them back.
			conn.setAutoCommit(false);
			sPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceOutputFilesLaunchHelper",
					"path");
			// Returns the files that will be uploaded with the corresponding
			// version.
			sFecha = CenCmbDate.getDateString(date, "yyyyMMdd");
			InterfaseFtp[] aInterfaseFtp = getInterfaseFtpInformation(conn,
					date);
			// Index i here and in aInterfaseFtp refer to the same destination, and sendFiles
			// relies on that pairing.
			aNomFicheros = new File[aInterfaseFtp.length];

			boolean bFirstVersion = true;
			// Only the first entry's version is checked. For example, a stored version 1 becomes 2
			// here, so a run that is not online sends nothing.
			if ((aInterfaseFtp.length > 0)
					&& (aInterfaseFtp[0].interfaseFtpVer.getVersionFichero() > 1)) {
				bFirstVersion = false;
			}
			/*
			 * Files are sent and the interfase FTP version table is updated
			 * only when one of these cases happens: 1) online process.
			 * 2) sending files for the first time.
			 */
			if (online || bFirstVersion) {
				/*
				 * We first build the files and later update the interfase FTP
				 * version table.
				 */
				String sCodFileCons = CenCmbShared.getGlobalCteString(conn,
						"CMB_ftp_cod_file_cge_cons", errorBundle);
				String sCodFileEffic = CenCmbShared.getGlobalCteString(conn,
						"CMB_ftp_cod_file_cge_effic", errorBundle);
				String sCodFileCosts = CenCmbShared.getGlobalCteString(conn,
						"CMB_ftp_cod_file_cge_costs", errorBundle);
				String sCodFileLimits = CenCmbShared.getGlobalCteString(conn,
						"CMB_ftp_cod_file_cge_limits", errorBundle);
				for (int i = 0; i < aInterfaseFtp.length; i++) {
					interfaseFtp = aInterfaseFtp[i].interfaseFtp;
					interfaseFtpVer = aInterfaseFtp[i].interfaseFtpVer;
					// For version 3 the file becomes name_yyyyMMdd_v3 followed by the extension.
					// The extension is appended as stored, with no separator added.
					int iVersion = (int) interfaseFtpVer.getVersionFichero();
					sNombreFichero = interfaseFtp.getNombreFichero() + "_"
							+ sFecha + "_" + "v" + iVersion
							+ interfaseFtp.getExtensionFichero();
					aNomFicheros[i] = new File(sPathLocal, sNombreFichero);
					// A leftover file from an earlier run is removed so that createNewFile can
					// succeed.
					if (aNomFicheros[i].exists())
						aNomFicheros[i].delete();
					if (!aNomFicheros[i].createNewFile()) {
						throw new BusinessRuleException(
								CenCmbError.getString(errorBundle, "IOErrorStream") + " "
										+ aNomFicheros[i],
										1L);
					}
					// Builds the file based on its code.
					try {
						if (sCodFileCosts.equals(interfaseFtp.getCodFichero())) {
							cgeReportFuelCosts = new CenCmbCgeReportFuelCosts(idCompany, language, country, user,
									profile, errorBundle);
							cgeReportFuelCosts.buildReportFile(conn, aNomFicheros[i], date, sDonwloadReason);
						} else if (sCodFileLimits.equals(interfaseFtp
								.getCodFichero())) {
							cgeReportAvailabilities = new CenCmbCgeReportAvailabilities(idCompany, language, country,
									user, profile, errorBundle);
							cgeReportAvailabilities.buildReportFile(conn, aNomFicheros[i], date, sDonwloadReason);
						} else if (sCodFileCons.equals(interfaseFtp
								.getCodFichero())) {
							cgeReportConsumptions = new CenCmbCgeReportConsumptions(idCompany, language, country, user,
									profile, errorBundle);
							cgeReportConsumptions.buildReportFile(conn, aNomFicheros[i], date, sDonwloadReason);
						} else if (sCodFileEffic.equals(interfaseFtp
								.getCodFichero())) {
							cgeReportEfficiencyCurve = new CenCmbCgeReportEfficiencyCurve(idCompany, language,
									country, user, profile, errorBundle);
							cgeReportEfficiencyCurve.buildReportFile(conn, aNomFicheros[i], date, sDonwloadReason);
						}
					} catch (Exception e) {
						log.error(e.getMessage());
						throw e;
					}
				}
				// Upload files to corresponding FTPs.
				sendFiles(aInterfaseFtp, aNomFicheros);

				// Updates file versions.
				updateNextVersion(conn, aInterfaseFtp);
			}
		} catch (Exception e) {
			// Every failure ends here. It is logged as critical and rolled back, and it is not
			// passed on to the caller.
			CenBdiLogMonitor.criticalError(
					"CenCmbDownloadReportsCGEBatch: "
							+ CenBdiLogMonitor.standardMessage(e.toString(), e),
					true);
			try {
				log.trace("Rollback downloadReports");
				conn.rollback();
			} catch (Exception ex) {
			}
		} finally {
			// Local files are deleted after every run, whether or not they were sent.
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			conn = null;
			if (aNomFicheros != null) {
				for (int i = 0; i < aNomFicheros.length; i++) {
					try {
						if (aNomFicheros[i].exists()) {
							aNomFicheros[i].delete();
						}
					} catch (Exception e) {
					}
				}
			}
		}
		log.trace("END downloadReports");
	}

	/**
	 * Updates all next versions for downloaded files. They are inserted if they
	 * are new and modified if they already exist.
	 * 
	 * @param conn SQL Connection.
	 * @param aInterfaseFtp interfaseFtpVer registers returned by
	 * getInterfaseFtpInformation().
	 */
	private synchronized void updateNextVersion(Connection conn,
			InterfaseFtp[] aInterfaseFtp) throws SQLException,
			GcgcCorruptedRegisterException {
		CencmbInterfaseFtpVer interfaseFtpVer = null;
		log.trace("BEGIN updateNextVersion");
		for (int i = 0; i < aInterfaseFtp.length; i++) {
			interfaseFtpVer = aInterfaseFtp[i].interfaseFtpVer;
			if (interfaseFtpVer.getVersionFichero() == 1) {
				interfaseFtpVer.insert(conn);
			} else {
				interfaseFtpVer.update(conn);
			}
		}
		conn.commit();
		log.trace("END updateNextVersion");
	}

	/**
	 * Sends the files to corresponding FTP servers.
	 */
	private void sendFiles(InterfaseFtp[] aInterfaseFtp, File[] aNomFicheros)
			throws UnknownHostException, IOException, BusinessRuleException {
		CencmbInterfaseFtp interfaseFtp = null;
		FTPConnection ftpConnection = null;
		String sHost = "";
		int iPuerto = -1;
		String sUsuario = "";
		String sPassword = "";
		log.trace("BEGIN sendFiles");
		for (int i = 0; i < aInterfaseFtp.length; i++) {
			interfaseFtp = aInterfaseFtp[i].interfaseFtp;
			// If we change between servers, we connect.
			if (!sHost.equals(CenBdiTranslateFilesHelper.getInstance().translate((interfaseFtp.getHost())))
					|| ((iPuerto != (int) interfaseFtp.getPuerto()))
					|| !sUsuario.equals(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getUsuario()))) {
				sHost = CenBdiTranslateFilesHelper.getInstance().translate((interfaseFtp.getHost()));
				iPuerto = (int) interfaseFtp.getPuerto();
				sUsuario = CenBdiTranslateFilesHelper.getInstance().translate((interfaseFtp.getUsuario()));
				sPassword = CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getPassword());
				if (ftpConnection == null) {
					ftpConnection = new FTPConnection();
				} else {
					ftpConnection.disconnect();
				}
				ftpConnection.connect(sHost, iPuerto);
				if (!ftpConnection.login(sUsuario, sPassword)) {
					String[] arguments = { "FTP login (" + sHost + ":"
							+ iPuerto + " usr: " + sUsuario + ")" };
					String message = MessageFormat.format(errorBundle
							.getString("ErrorOnAction"), arguments);
					throw new BusinessRuleException(message, 1L);
				}
			}
			// The remote path is the translated directory, a slash, and the local file name.
			String sFicheroRemoto = CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getDirectorio())
					+ "/" + aNomFicheros[i].getName();
			String sFicheroLocal = aNomFicheros[i].getAbsolutePath();
			if (!ftpConnection.uploadFile(sFicheroRemoto, sFicheroLocal)) {
				String sError = CenCmbError.getString(errorBundle,
						"IOErrorStream")
						+ " ftp://" + sHost + ":" + iPuerto + sFicheroRemoto;
				throw new BusinessRuleException(sError, 1L);
			}
			log.trace(sFicheroLocal + " uploaded to " + sFicheroRemoto);

		}
		// Upload and login failures throw before this point and skip the disconnect.
		if (ftpConnection != null) {
			ftpConnection.disconnect();
		}
		log.trace("END sendFiles");
	}

	/**
	 * Returns an array of {@link #InterfaseFtp} that contains the register
	 * found in the interfase FTP table and create a new interfase Ftp version
	 * register in a temporay way.
	 * 
	 * @param conn SQL Connection.
	 * @param date date of the report.
	 * @return InterfaseFtp array.
	 */
	private InterfaseFtp[] getInterfaseFtpInformation(Connection conn,
			Date date) throws SQLException, BusinessRuleException {
		String sSearch = null;
		log.trace("BEGIN getInterfaseFtpInformation");
		// All rows prepared in this call get the same update timestamp.
		Date today = new Date(System.currentTimeMillis());
		// Search the registers of the interfase that meets the criteria.
		String sCodInterfase = CenCmbShared.getGlobalCteString(conn,
				"CMB_ftp_cod_interfase_cge", errorBundle);
		sSearch = "COD_INTERFASE='" + sCodInterfase + "'";
		// Fixed order by host, to increase upload performance.
		Vector vInterfaseFtp = CencmbInterfaseFtp.search(conn, sSearch, "HOST,PUERTO,USUARIO");
		InterfaseFtp[] aInterfaseFtp = new InterfaseFtp[vInterfaseFtp.size()];
		for (int i = 0; i < aInterfaseFtp.length; i++) {
			CencmbInterfaseFtp cencmbInterfaseFtp = (CencmbInterfaseFtp) vInterfaseFtp.get(i);

			sSearch = "N_INTERFASE_FTP=" + cencmbInterfaseFtp.getNInterfaseFtp() + " AND FECHA_FICHERO=TO_DATE('"
					+ CenCmbDate.getDateString(date) + "','YYYY-MM-DD')";
			Vector vInterfaseFtpVer = CencmbInterfaseFtpVer.search(conn, sSearch, null);
			CencmbInterfaseFtpVer cencmbInterfaseFtpVer;
			if (vInterfaseFtpVer.size() == 0) {
				/*
				 * if there is no register, we create one temporary in this
				 * procedure. It will be inserted in updateNextVersion once the
				 * report has been sent to the corresponding server.
				 */
				cencmbInterfaseFtpVer = new CencmbInterfaseFtpVer();
				// newId takes the key through the connection now, but the row is inserted only by
				// updateNextVersion.
				cencmbInterfaseFtpVer.newId(conn);
				cencmbInterfaseFtpVer.setNInterfaseFtp(cencmbInterfaseFtp
						.getNInterfaseFtp());
				cencmbInterfaseFtpVer.setFechaFichero(date);
				cencmbInterfaseFtpVer.setVersionFichero(1);
			} else {
				/*
				 * if there is a register, we modify it in this procedure, and
				 * the update will be done in updateNextVersion.
				 */
				cencmbInterfaseFtpVer = (CencmbInterfaseFtpVer) vInterfaseFtpVer
						.get(0);
				// For example, a stored version 2 becomes 3, which is the v3 used in the file
				// name.
				cencmbInterfaseFtpVer
						.setVersionFichero(cencmbInterfaseFtpVer
								.getVersionFichero() + 1);
				// The optimist lock value read with the row is set again for the later update.
				cencmbInterfaseFtpVer.setOptimistLock(cencmbInterfaseFtpVer
						.getOptimistLock());
			}
			cencmbInterfaseFtpVer.setNUsuario(user.getId());
			cencmbInterfaseFtpVer.setFecHorAct(today);
			aInterfaseFtp[i] = new InterfaseFtp();
			aInterfaseFtp[i].interfaseFtp = cencmbInterfaseFtp;
			aInterfaseFtp[i].interfaseFtpVer = cencmbInterfaseFtpVer;
		}
		log.trace("END getInterfaseFtpInformation");
		return aInterfaseFtp;
	}
}
