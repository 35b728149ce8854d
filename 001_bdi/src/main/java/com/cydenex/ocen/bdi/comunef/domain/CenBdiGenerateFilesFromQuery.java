/*
 * Runs a batch job that turns configured database queries into files. It reads the active rows of
 * CENBDT_FILES_FROM_QUERY, limited to the codes given in the first argument when there is one. For
 * each row it first deletes old files in the interface's output directory that match the row's
 * file-name pattern, then runs the row's query on its module database and passes the resulting
 * strings to the file interface launcher. The codes are stored in configCodes by processArguments
 * and read back by readConfigTable. Only a failure reading the configuration table stops the run;
 * a failure in one row is logged and the loop moves on to the next row.
 */
package com.cydenex.ocen.bdi.comunef.domain;

import com.cydenex.ocen.bdi.CenBdiBatch;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtFilesFromQuery;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichSal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenPatternHelper;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.MissingResourceException;

import org.apache.commons.io.filefilter.WildcardFileFilter;

public class CenBdiGenerateFilesFromQuery extends CenBdiBatch {
	/**
	 * Holds the codes from the first argument, split on commas; null means every active row is
	 * processed.
	 */
	private String[] configCodes = null;
	
	public CenBdiGenerateFilesFromQuery() {
		super();
		setProcessCode("OCENGENFILE");			//$NON-NLS-1$
		setUsage(new String[] {"[<configCode,configCode,...>]"});	//$NON-NLS-1$
	}

	/**
	 * Starts Batch process.
	 * 
	 * @param args : comma separated code list from CENBDT_FILES_FROM_QUERY
	 */
	public static void main(String[] args) {
		CenBdiGenerateFilesFromQuery batch = new CenBdiGenerateFilesFromQuery();
		batch.start(args);
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.bdi.CenBdiBatch#execute(java.lang.String[])
	 */
	protected void execute(String[] args) throws BusinessRuleException {
		List<CenbdtFilesFromQuery> lstFilesFromQuery = null;

		lstFilesFromQuery = readConfigTable();
		
		// Both deleteOldFiles and generateFile catch and log their own exceptions, so one bad row
		// does not stop the rows after it.
		for (CenbdtFilesFromQuery config : lstFilesFromQuery) {
			deleteOldFiles(config);
			generateFile(config);
		}
	}

	protected boolean processArguments(String[] args) throws CenBusinessRuleException {
		if (args.length > 0) {
			// Only args[0] is used and parts are not trimmed, so "A,B" gives ["A","B"] while "A,
			// B" gives "A" and " B", and the space is matched literally.
			configCodes = args[0].split(",");
		}
		return true;
	}

	/**
	 * Reads CENBDT_FILES_FROM_QUERY filtered by ACTIVE = 1 and
	 * optional by condition CODE IN (configCode, configCode, ...)
	 * 
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws MissingResourceException 
	 */
	private List<CenbdtFilesFromQuery> readConfigTable() throws CenBusinessRuleException, MissingResourceException {
		List<CenbdtFilesFromQuery> lstFilesFromQuery = null;
		StringBuffer sbWhere = new StringBuffer();

		try {			
			sbWhere.append("ACTIVE = 1");	//$NON-NLS-1$

			if (configCodes != null) {
				// For the codes A and O'K the clause becomes "ACTIVE = 1 AND CODE IN ('A', 'O''K')
				// ".
				sbWhere.append(" AND CODE IN ('");	//$NON-NLS-1$
				for (int i = 0; i < configCodes.length; i++) {
					if (i > 0) {
						sbWhere.append("', '");	//$NON-NLS-1$
					}
					// quotes doubled so a code cannot break out of the SQL literal
					sbWhere.append(configCodes[i].replace("'", "''"));	//$NON-NLS-1$ //$NON-NLS-2$
				}
				sbWhere.append("') ");	//$NON-NLS-1$
			}
			
			Log.getInstance().detail("Reading configuration from CENBDT_FILES_FROM_QUERY " + sbWhere.toString());	//$NON-NLS-1$
			
			lstFilesFromQuery = CenbdtFilesFromQuery.search(header.getConn(), sbWhere.toString(), null);

			Log.getInstance().detail(lstFilesFromQuery.size() + " registers read");	//$NON-NLS-1$
		} catch (SQLException e) {
			// A database error becomes a business exception with code -100 and a localized
			// message; it propagates out of execute, so no rows are processed.
			Object[] errArg = { e.toString() };

			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				"ErrorWhileOperatingDatabase",	//$NON-NLS-1$
				((CenBdiResourceBundle)header.getErrBundle()).getString("ErrorWhileOperatingDatabase", errArg));	//$NON-NLS-1$
		}
		
		return lstFilesFromQuery;
	}

	/**
	 * Delete old files
	 * 
	 * @param config
	 */
	private void deleteOldFiles(CenbdtFilesFromQuery config) {
		List<CenbdtInterfaseFichSal> lstInterfase = null;
		StringBuffer sbWhere = new StringBuffer(34);
		String filter = null;
		String delExpression = null;

		// Cleanup runs only when the row has an age expression set.
		if (! config.isNullDelFilesOlderThan()) {

			try {
				// The file name with its patterns replaced by "*" serves below as the wildcard
				// filter for the directory listing.
				filter = CenPatternHelper.replacePatterns(config.getFileName(), "*");	//$NON-NLS-1$
				delExpression = config.getDelFilesOlderThan();

				Log.getInstance().detail("Deleting files " + filter + " older than " + delExpression);	//$NON-NLS-1$ //$NON-NLS-2$
				
				// Selects the output-file definitions of the row's interface with TIPO_ACCESO '1';
				// only the first match's access path is used as the directory.
				sbWhere.append("ID_INTERFASE = (SELECT ID_INTERFASE FROM CENBDT_INTERFASE WHERE COD_INTERFASE = '");		//$NON-NLS-1$
				sbWhere.append(config.getCodInterfase());
				sbWhere.append("') AND TIPO_ACCESO = '1'");						//$NON-NLS-1$
	
				lstInterfase = CenbdtInterfaseFichSal.search(header.getConn(), sbWhere.toString(), null);
	
				if (lstInterfase.isEmpty()) {
					Log.getInstance().warning("Old files can not be deleted. Interfase " + config.getCodInterfase() + " not exists or is not of direct type");	//$NON-NLS-1$ //$NON-NLS-2$
				}
				else {
					File dir = new File(lstInterfase.get(0).getRutaAcceso());
					FilenameFilter filenameFilter = new WildcardFileFilter(filter);
					Calendar referenceDate = Calendar.getInstance();
	
					// referenceDate starts at the current time and is shifted by offsetDate using
					// the expression; nothing is deleted unless the directory exists and
					// offsetDate returns true.
					if (dir.exists() && dir.isDirectory() && CenPatternHelper.offsetDate(referenceDate, delExpression)) {
						File[] files = dir.listFiles(filenameFilter);

						for (File file : files) {
							// The comparison is strict, so a file modified exactly at the cutoff
							// instant is kept.
							if (file.lastModified() < referenceDate.getTimeInMillis()) {
								try {
									file.delete();
									Log.getInstance().detail("Old file deleted: " + file.getAbsolutePath());	//$NON-NLS-1$
								}
								catch (Exception e) {
									Log.getInstance().error("Can not delete file " + file.getAbsolutePath());	//$NON-NLS-1$
									Log.getInstance().error(Exception_helper.getStackTrace(e));
								}
							}
						}
					}
				}
			}
			catch (Exception e) {
				// Any failure in cleanup is logged only, and generateFile still runs for this row.
				Log.getInstance().error("Old files can not be deleted. Cause: ");	//$NON-NLS-1$
				Log.getInstance().error(Exception_helper.getStackTrace(e));
			}
		}
	}

	/**
	 * Generates file in two steps:
	 *   - executes query in module DB
	 *   - executes file interface CENBDT_INTERFASE
	 *   
	 * @param config
	 */
	private void generateFile(CenbdtFilesFromQuery config) {
		List<String> queryResults = null;

		try {
			Log.getInstance().detail("Generating file " + config.getCode() + ": " + config.getDescription());	//$NON-NLS-1$ //$NON-NLS-2$
			// executeQuery returns null after a logged query error, and callFileInterface treats
			// that the same as no data.
			queryResults = executeQuery(config);
			callFileInterface(config, queryResults);
		}
		catch (Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	}

	/**
	 * Executes query in module DB
	 * 
	 * @param config
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private List<String> executeQuery(CenbdtFilesFromQuery config) throws CenBusinessRuleException {
		String dbProfileModule = null;
		Connection connModule = null;
		Pool dbPool = null;
		List<String> queryResults = null;

		try {
			dbProfileModule = CenFilePropertiesHelper.getProfileNameByModule(config.getModule(), header.getErrBundle());
			dbPool = Pool.getInstance();
			// The module's connection profile is resolved from config.getModule(), and auto-commit
			// is switched off before the query runs.
			connModule = dbPool.getConnection(dbProfileModule, getClass().getName());
			connModule.setAutoCommit(false);
			queryResults = DynamicQueryObject.getListData(DynamicQueryObject.executeTempSentence(connModule, config.getQuery(), false));
		} 
		catch (SQLException e) {
			// SQL, too-many-rows and timeout errors are logged and leave queryResults null instead
			// of propagating.
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} 
		catch (CenDynamicQueryTooManyRowsException e) {
			Log.getInstance().error(e.toString());
		} 
		catch (CenDynamicQueryTimeOutException e) {
			Log.getInstance().error(e.toString());
		} 
		catch (CenDynamicQueryNoDataFoundException e) {
			// An empty result is only a warning, since it is not treated as a failure.
			Log.getInstance().warning(e.toString());
		} 
		finally {
			// The connection goes back to the pool under the same profile and owner name used to
			// get it, whether or not the query failed.
			if (connModule != null) {
				dbPool.freeConnection(dbProfileModule, getClass().getName(), connModule);
				connModule = null;
			}
		}
		
		return queryResults;
	}

	/**
	 * Executes file interface for generate file
	 * 
	 * @param config
	 * @param queryResults
	 * @throws BusinessRuleException
	 */
	private void callFileInterface(CenbdtFilesFromQuery config, List<String> queryResults) throws BusinessRuleException {
		// With null or empty results no interface is launched, so no file is written for this row.
		if (queryResults == null || queryResults.isEmpty()) {
			Log.getInstance().detail("No data found or error ocurred.");	//$NON-NLS-1$
		}
		else {
			CenBdiInterfaceData interfaceData = new CenBdiInterfaceData();
			List<String> lstFields;
			ArrayList<String> lstValueArguments;
			ArrayList<String> lstNameArguments;
	
			interfaceData.setInterfaceCod(config.getCodInterfase());
			
			// A configured file name is formatted and overrides the file name; otherwise
			// newFileName is left unset.
			if (! config.isNullFileName()) {
				interfaceData.setNewFileName(CenPatternHelper.formatString(config.getFileName()));
			}

			lstNameArguments = null;
			lstValueArguments = new ArrayList<String>();

			// Without a field list the name list stays null and the values are only the query
			// results.
			if (config.isNullFields()) {
				lstNameArguments = null;
			}
			else {
				// With fields "ID,NAME" the labels are [ID, NAME]; if addHeader is set the values
				// start with ID, NAME before the query rows, so the names appear as a header row.
				lstFields = Arrays.asList(config.getFields().split(","));	//$NON-NLS-1$
				interfaceData.setDynamicLabels(true);
				lstNameArguments = new ArrayList<String>();
				lstNameArguments.addAll(lstFields);
				if (config.getAddHeader()) {
					lstValueArguments.addAll(lstFields);
				}
			}

			lstValueArguments.addAll(queryResults);

			// The header connection and bundles are passed with the data; exceptions from the
			// launch reach generateFile's catch and are logged.
			CenBdiInterfaceLaunchHelper.launchInterface(header, lstValueArguments, lstNameArguments, interfaceData);
		}
	}
}
