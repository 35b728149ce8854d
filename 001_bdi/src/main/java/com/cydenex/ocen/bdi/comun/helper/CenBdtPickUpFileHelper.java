/*
 * Loads rows from an uploaded Excel workbook into Oracle tables and mails the outcome to addresses
 * listed in the workbook. processingFile opens the stored bytes as XLS or XLSX. processingSheets
 * treats one sheet with a configuration name as a list of recipients, and each other sheet as a
 * table whose name picks a database profile and its connection. Each table sheet is checked
 * against ALL_TAB_COLUMNS and turned into one INSERT per data row. executeSheets then runs them
 * and, through validProfilesDb, commits or rolls back every profile together, and the resulting
 * ErrorsFile flags decide whom executeConfig mails.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtPickupFile;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Every member is static, so the state for one file lives only in the locals of processingSheets
 * and the objects it passes down.
 */
public class CenBdtPickUpFileHelper {

	/**
	 * Per-sheet state: the target table, its profile, the prepared INSERTs and the HTML message
	 * that sendEmail adds to the mail body. valid starts false and only getColumns sets it true,
	 * so a table with no metadata stays invalid.
	 */
	private static class TablesDb{

		private boolean valid=false;
		private String nametable=null;
		private String nameprofile=null;
		private String message=null;
		/**
		 * One INSERT per data row, in sheet order; it stays null unless every row parsed.
		 */
		private String[] querys=null;
		
		
		public boolean isValid() {
			return valid;
		}
		public void setValid(boolean valid) {
			this.valid = valid;
		}
		public String getNameTable() {
			return nametable;
		}
		public void setNameTable(String nameTable) {
			this.nametable = nameTable;
		}
		public String[] getQuerys() {
			return querys;
		}
		public void setQuerys(String[] querys) {
			this.querys = querys;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public String getProfileDb() {
			return nameprofile;
		}
		public void setProfileDb(String profileDb) {
			this.nameprofile = profileDb;
		}

	
	}

	/**
	 * One entry per profile name, shared by every table sheet of that profile, so all of its
	 * INSERTs run on one connection and are committed or rolled back together. valid becomes false
	 * once any of its tables fails to prepare or run.
	 */
	private static class ProfileDB{
		private Connection conn=null;
		private boolean valid=false;
		private String nameprofile=null;
		
		public Connection getConn() {
			return conn;
		}
		public void setConn(Connection conn) {
			this.conn = conn;
		}
		public boolean isValid() {
			return valid;
		}
		public void setValid(boolean valid) {
			this.valid = valid;
		}
		public String getNameProfile() {
			return nameprofile;
		}
		public void setNameProfile(String nameProfile) {
			this.nameprofile = nameProfile;
		}
		
		
	}
	
	/**
	 * Outcome of executeSheets, which sets exactly one flag. noErrors is set after a commit;
	 * errorInfo when the load was rejected and nothing stayed in the database; errorCritical when
	 * a commit or rollback threw.
	 */
	private static class ErrorsFile{
		private boolean noErrors=false; 
		private boolean errorInfo=false; 
		private boolean errorCritical=false; 
		
		public boolean isErrorInfo() {
			return errorInfo;
		}
		public void setErrorInfo(boolean errorInfo) {
			this.errorInfo = errorInfo;
		}
		public boolean isErrorCritical() {
			return errorCritical;
		}
		public void setErrorCritical(boolean errorCritical) {
			this.errorCritical = errorCritical;
		}
		public boolean isNoErrors() {
			return noErrors;
		}
		public void setNoErrors(boolean noErrors) {
			this.noErrors = noErrors;
		}

		
		
	}

	/**
	 * Requires a single @ with a non-empty part after it; the part before may hold letters, digits
	 * and + _ . -, so a@b passes.
	 */
	public static final String _EXP_EMAIL 					= "^[A-Za-z0-9+_.-]+@(.+)$";
	
	/**
	 * Modes for validProfilesDb; its switch uses the literal values 0 to 3, so these must keep
	 * their numbers.
	 */
	public static final int _VALIDATION						= 0;
	public static final int _COMMIT							= 1;
	public static final int _ROLLBACK						= 2;
	public static final int _FREE_CONN						= 3;
	
	/**
	 * Both patterns describe the same day/month/year layout with a 24-hour clock, so text written
	 * with the Java pattern is read back by TO_DATE with the Oracle one.
	 */
	public static final String _FORMAT_DATE_JAVA			= "dd/MM/yyyy HH:mm:ss";
	public static final String _FORMAT_DATE_ORACLE			= "DD/MM/YYYY HH24:MI:SS";
	
	

	/**
	 * The extension is compared without case; any other extension is only logged and the file
	 * record is left untouched.
	 */
	public static void processingFile(Connection conn, CenbdtPickupFile file, ResourceBundle bundle)
			throws IOException {

		InputStream isBlob=null;
		XSSFWorkbook wbXLSX = null;
		HSSFWorkbook wbXLS = null;
		String stExtFile=null;
		
		isBlob= new ByteArrayInputStream(file.getFichero());
	
		stExtFile=getExtFile(file.getNombre());

		// Binary .xls goes through POIFSFileSystem and HSSF, .xlsx through XSSF; both then go on
		// as the common Workbook interface.
		if(stExtFile.equalsIgnoreCase(_XLS)){
			wbXLS = new HSSFWorkbook(new POIFSFileSystem(isBlob));
			processingSheets(wbXLS, bundle, file);
		}else if(stExtFile.equalsIgnoreCase(_XLSX)) {
			wbXLSX = new XSSFWorkbook(isBlob);
			processingSheets(wbXLSX, bundle, file);
		}else {
			Log.getInstance().detail(file.getNombre() +" => extension de fichero no valido.");
		}

	}


	/**
	 * Every sheet is read and checked before anything is executed, so no INSERT runs unless each
	 * table sheet read so far has prepared. The first invalid sheet stops the reading loop, so
	 * later sheets are neither read nor listed. Whatever happens, finally returns each profile
	 * connection to the pool.
	 */
	private static void processingSheets(Workbook wb, ResourceBundle bundle, CenbdtPickupFile file) {
		 Sheet sheet=null;
		 String nameSheet;
		 String nameProfileDb=null;
		 boolean existConfig=false;
		 int iConfig=0;
		 int maxSheets=0;
		 HashMap<String, ProfileDB> mapProfile = null;
		 ProfileDB profileDb=null;
		 List<TablesDb> listTables=null;
		 TablesDb table=null;
		 ErrorsFile errorsFile= new ErrorsFile();
		 String messageEmail=null;
		 
		 try {

			 maxSheets=wb.getNumberOfSheets();
			 mapProfile= new HashMap<String, ProfileDB>();
			 listTables=new ArrayList<TablesDb>();
			 for (int i=0; i < maxSheets; i++) {
				 
				 sheet= wb.getSheetAt(i);
				 // Uppercased and trimmed because the name is matched against the configuration
				 // names and used as the table name; for example ' my_table ' becomes MY_TABLE.
				 nameSheet=sheet.getSheetName().toString().toUpperCase().trim();
				 Log.getInstance().detail(nameSheet +" => Leyendo datos de la hoja excel...");
				 // Only the first configuration sheet is taken; a second one with the same name
				 // falls into the else branch and is handled as a table.
				 if(!existConfig && validNameConfig(nameSheet)){
					 existConfig=true;
					 iConfig=i;
					 // The mail header is built now, from the file name and the current time given
					 // by processingSheetDate(null).
					 Object[] arguments= {file.getNombre(),processingSheetDate(null)};
					 messageEmail=((CenBdiResourceBundle)bundle).getString(_EmailResultFile,arguments);
				 }else {
					 
					 nameProfileDb=CenRqHeaderHelper.getProfileFromTableName(nameSheet);
					 
					 // Sheets that map to the same profile share one ProfileDB, so the connection
					 // is fetched only once per profile.
					 if(!mapProfile.containsKey(nameProfileDb)){
						 profileDb= new ProfileDB();
						 profileDb.setNameProfile(nameProfileDb);;
						 profileDb.setConn(CenRqHeaderHelper.getConnModuleFromTableName(nameSheet, _CLASS_NAME));
						 mapProfile.put(nameProfileDb, profileDb);
					 }else {
						 profileDb=mapProfile.get(nameProfileDb);
					 }

					 table= new TablesDb();
					 table.setNameTable(nameSheet);
					 table.setProfileDb(nameProfileDb);
					 // Fills in the table's INSERTs and valid flag, and on failure its error
					 // message.
					 preparingQuerys(sheet, table, profileDb.getConn(), bundle);
					 
					 if(table.isValid()){
						 // Since the loop ends at the first invalid sheet, no later sheet can turn
						 // a failed profile valid again.
						 profileDb.setValid(true);
						 Object[] arguments= {table.getNameTable(),_STATUS_OK};
						 String message=((CenBdiResourceBundle)bundle).getString(_EmailTableOk,arguments);
						 table.setMessage(message);
					 }else {
						 // Setting i to maxSheets ends the loop after this pass; the failed table
						 // is still added to the list so its message reaches the mail.
						 i=maxSheets;
						 profileDb.setValid(false);
					 }
					 
					 listTables.add(table);

				 }
				 Log.getInstance().detail(nameSheet +" => Fin de la lectura de datos de la hoja excel...");
			 }
			 
			 // Also runs after a failed sheet; executeSheets then finds an invalid profile, runs
			 // nothing and sets errorInfo.
			 executeSheets(file,mapProfile,bundle, errorsFile, listTables);
			 
			 if(existConfig){
				 Log.getInstance().detail(file.getNombre() +" => Ejecutando la hoja de configuracion");
				 executeConfig(wb.getSheetAt(iConfig),bundle,messageEmail,errorsFile, listTables);
			 }else {
				 Log.getInstance().detail(file.getNombre() +" => Hoja de configuracion inexistente o erroneo"); 
			 }
			 
		 }catch(Exception e) {
			 Log.getInstance().detail(file.getNombre() +" => Error al procesar las hojas excel");
			 Log.getInstance().error(Exception_helper.getStackTrace(e));
			 // An exception rolls back every profile before the finally block frees them, and no
			 // mail is sent in that case.
			 validProfilesDb(mapProfile, _ROLLBACK);
		 }finally {
			 validProfilesDb(mapProfile, _FREE_CONN);
		 }

	}


	/**
	 * Runs only if every profile is still valid. Tables run in list order, and the first failing
	 * query ends both loops, so later queries and tables are not run. Afterwards all profiles are
	 * committed if all stayed valid, otherwise all are rolled back, and one ErrorsFile flag
	 * records the result.
	 */
	private static void executeSheets(CenbdtPickupFile file, HashMap<String, ProfileDB> mapProfile, ResourceBundle bundle,
			ErrorsFile errorsFile, List<TablesDb> listTables) {

		ProfileDB profileDb=null;
		Connection connModule = null;
		TablesDb table=null;
		int iTables=0;
		int iQuerys=0;
		String[] querys=null;
		String query=null;
		boolean allTablesValid=true;
		
		if(validProfilesDb(mapProfile, _VALIDATION)){
		
			 for(iTables=0; allTablesValid && iTables<listTables.size();iTables++) {
		
				 table=listTables.get(iTables);
				 querys=table.getQuerys();
				 query=null;
				 profileDb=mapProfile.get(table.getProfileDb());
				 connModule=profileDb.getConn();
				 // querys is set here: validation passing means no listed table failed, and
				 // preparingQuerys gives every valid table its INSERTs.
				 Log.getInstance().detail(table.getNameTable() +" => Ejecutando "+ querys.length +" querys...");
				 for(iQuerys=0; table.isValid() && iQuerys<querys.length; iQuerys++) {
					 try {
					 	query=querys[iQuerys];
					 	DynamicQueryObject.executeTempSentence(connModule, query);
					 }catch(Exception e) {
						 Log.getInstance().detail(table.getNameTable() +" => Fallo al ejecutar la query: "+(iQuerys+1));
						 profileDb.setValid(false);
						 table.setValid(false);
						 allTablesValid=false;
						 
						 String message=e.getMessage();
						 // The failing statement follows the error text, so the mail shows which
						 // INSERT broke.
						 message=message.concat("<br/>").concat(query);
						 Object[] arguments= {table.getNameTable() ,_STATUS_NOK ,message};
						 message=((CenBdiResourceBundle)bundle).getString(_EmailErrorLog,arguments);
						 table.setMessage(message);
						 Log.getInstance().error(Exception_helper.getStackTrace(e));
					 }
				 }
				 if(table.isValid()) {
					 Log.getInstance().detail(table.getNameTable() +" => Ejecucion de "+ querys.length +" querys completado...");
					 Object[] arguments= {table.getNameTable(),_STATUS_OK};
					 String message=((CenBdiResourceBundle)bundle).getString(_EmailTableOk,arguments);
					 table.setMessage(message);
				 }
			 }
			 
			 // A commit that throws makes validProfilesDb roll back all profiles and return false,
			 // which is treated as critical.
			 if(validProfilesDb(mapProfile, _VALIDATION)) {
				 if(validProfilesDb(mapProfile, _COMMIT)) {
					 file.setEstado(_STATUS_OK);
					 errorsFile.setNoErrors(true);
				 }else {
					 errorsFile.setErrorCritical(true);
				 }
			 }else {
				 // Rollback after a failed query: errorInfo means the data was left unchanged,
				 // errorCritical that a rollback threw.
				 if(validProfilesDb(mapProfile, _ROLLBACK)) {
					 errorsFile.setErrorInfo(true);
				 }else {
					 errorsFile.setErrorCritical(true);

				 }
			 }

		 }else {
			 // A sheet failed while reading, or there was no table sheet at all, since an empty
			 // map validates as false. Nothing was executed, so no commit or rollback is issued.
			 errorsFile.setErrorInfo(true);	 
		 }

	}

	/**
	 * Applies one mode to every profile that has a connection, skipping those whose connection is
	 * null. In _VALIDATION it stops at the first invalid profile and returns false; an empty map,
	 * or one holding only null connections, also gives false. If any call throws, the iteration
	 * restarts from the first profile in rollback mode, so a failed commit undoes every profile,
	 * and each rollback after the failure sets the result to false.
	 */
	private static boolean validProfilesDb(HashMap<String, ProfileDB> mapProfile, int mode) {

		Iterator itProfiles=null;
		Map.Entry entryProfile=null;
		ProfileDB profile=null;
		boolean allProfileValid=false;
		boolean failOperation=false;
		int modeOpe=mode;
		
		itProfiles=mapProfile.entrySet().iterator();

		 // Validation sets itProfiles to null to stop early.
		 while(itProfiles!=null && itProfiles.hasNext()) {
			 entryProfile=(Map.Entry) itProfiles.next();
			 profile=(ProfileDB) entryProfile.getValue();
			 if(profile.getConn() != null) {
				 
				 try {
					 switch(modeOpe) {
					 case 0:
						 if(!profile.isValid()) {
							 allProfileValid=false;
							 itProfiles=null;
						 }else {
							 allProfileValid=true;
						 }
						 break;
					 case 1:
						 profile.getConn().commit();
						 allProfileValid=true;
						 Log.getInstance().detail(profile.getNameProfile() +" => execute commit");
						 break;
					 case 2: 
						 profile.getConn().rollback();
						 // failOperation is true when an earlier exception forced this rollback,
						 // so the result reports that failure.
						 allProfileValid=failOperation ? false : true;
						 Log.getInstance().detail(profile.getNameProfile() +" => execute rollback");
						break;
					 case 3: 
						 Pool.getInstance().freeConnection(profile.getNameProfile(), _CLASS_NAME, profile.getConn());
						 Log.getInstance().detail(profile.getNameProfile() +" => free connection to data base");
						 allProfileValid=true;
						break;
					 }
				 }catch(Exception e) {
					 // Only the first exception restarts the iteration; later ones, such as a
					 // rollback that also throws, are just logged, so the loop cannot restart
					 // forever.
					 if(!failOperation) {
						 itProfiles=mapProfile.entrySet().iterator();
						 modeOpe=_ROLLBACK;
					 }
					 failOperation=true;
					 Log.getInstance().detail(profile.getNameProfile() +" => fallo al ejecutar commit/rollback");
					 Log.getInstance().error(Exception_helper.getStackTrace(e));
				 }
			 }
		 }
		 
		 return allProfileValid;
	}


	/**
	 * Builds one INSERT per data row: row 0 holds the column names and each later row holds values
	 * in the same column order. The row count comes from minRowsValid and the column count from
	 * the header's last cell, so a sheet needs a header plus at least one data row. An unknown
	 * column or an unparseable value marks the table invalid with a mail message and ends both
	 * loops, leaving querys null.
	 */
	private static void preparingQuerys(Sheet sheet, TablesDb table, Connection conn, ResourceBundle bundle) {

		String query="";
		String nameTable=sheet.getSheetName().toString().toUpperCase().trim();
		String nameColumn=null;
		String fieldValue=null;
		Row row=null;
		Cell cValue=null;
		int maxRows=minRowsValid(sheet);
		int maxCols=0;
		int iRows=0;
		int iCols=0;
		boolean minRowsFail = false;
		String listColumn="";
		HashMap<String, String[]> mapColumns=null;
		String[] listQuerys;
		// Sized for the data rows only; Math.max keeps the size at zero when minRowsValid returns
		// 0.
		listQuerys = new String[Math.max(maxRows-1, 0)];

 		if(maxRows > 1) {
 		
			// If getColumns fails, the table stays invalid with its message already set, and the
			// block below is skipped.
			mapColumns=getColumns(table,nameTable,conn,bundle);
			maxCols=sheet.getRow(0).getLastCellNum();
			 if(table.isValid()) {
				 Log.getInstance().detail(table.getNameTable() +" => Preparando querys...");
				 for(iRows=0; iRows<maxRows; iRows++) {
					 if(iRows>0) {
						 // For example, a header ID, NAME and a row 7, ana give INSERT INTO T (ID,
						 // NAME) VALUES (7, 'ana') when ID is NUMBER and NAME is VARCHAR2.
						 query=query.concat("INSERT INTO ").concat(nameTable).concat(" (").
								 concat(listColumn).concat(") VALUES (");
					 }

					 row=sheet.getRow(iRows);
					 for(iCols=0; iCols<maxCols; iCols++) {
						 cValue=row.getCell(iCols);
						 if(iRows==0) {
							 
							 // Uppercased to match the metadata keys, which getColumns also
							 // uppercases.
							 nameColumn=cValue.toString().toUpperCase();
							 
							 if(mapColumns.containsKey(nameColumn)) {
								 listColumn=listColumn.concat(nameColumn);
								 if(iCols<maxCols-1) {
									 listColumn=listColumn.concat(", ");
								 }
							 }else {
								 Log.getInstance().detail(table.getNameTable() +" => La columna "+ cValue.toString() +" no existe");
								 Object[] argColumn= {cValue.toString()};
								 query=((CenBdiResourceBundle)bundle).getString(_EmailErrorColumn,argColumn);
								 Object[] argLog={table.getNameTable() ,_STATUS_NOK ,query};
								 query=((CenBdiResourceBundle)bundle).getString(_EmailErrorLog,argLog);
								 table.setValid(false);
								 table.setMessage(query);
								 // Setting both counters to their limits ends both loops after
								 // this pass.
								 iCols=maxCols;
								 iRows=maxRows;
							 }
						 }else{
							 // The name is read again from the header so parseValue can look up
							 // that column's type.
							 nameColumn=sheet.getRow(0).getCell(iCols).toString().toUpperCase();
							 fieldValue=parseValue(cValue,mapColumns,nameColumn);
							 if(fieldValue != null) {
								 query=query.concat(fieldValue);
								 if(iCols<maxCols-1) {
									 query=query.concat(", ");
								 }else {
									 query=query.concat(") ");
									 // The statement is stored only after its last column is
									 // appended, at iRows-1 because row 0 is the header.
									 listQuerys[iRows-1]=query;
									 query="";
								 }
							 }else{
								 Log.getInstance().detail(table.getNameTable() +" => El valor "+ cValue.toString() +" no tiene formato valido ");
								 // iRows+1 turns the zero-based index into the row number shown in
								 // the spreadsheet.
								 Object[] argValue= {(iRows +1), nameColumn, cValue.toString()};
								 query=((CenBdiResourceBundle)bundle).getString(_EmailErrorValue,argValue);
								 Object[] argLog={table.getNameTable() ,_STATUS_NOK ,query};
								 query=((CenBdiResourceBundle)bundle).getString(_EmailErrorLog,argLog);
								 table.setValid(false);
								 table.setMessage(query);
								 iCols=maxCols;
								 iRows=maxRows;
							 }
						 }
					 }
				 }
				 
				 if(table.isValid()) {
					 table.setQuerys(listQuerys);
				 }
			 }
			 
 		}else {
 			minRowsFail=true;
 		}
		 
		if(minRowsFail){
			Log.getInstance().detail(table.getNameTable() + " => La hoja excel no tiene las filas minimas ");
			query=((CenBdiResourceBundle)bundle).getString(_EmailErrorRows);
			Object[] arguments= {table.getNameTable() ,_STATUS_NOK, query};
			query=((CenBdiResourceBundle)bundle).getString(_EmailErrorLog,arguments);
			table.setValid(false);
			table.setMessage(query);
		 }
	}

	/**
	 * Counts rows from the top until the first missing row, or until the first row whose cells are
	 * all null or empty, which is not counted. The bound is getPhysicalNumberOfRows, which counts
	 * only existing rows. For example, a header, three filled rows and then a row of blank cells
	 * give 4.
	 */
	private static int minRowsValid(Sheet sheet) {

		int maxRows=sheet.getPhysicalNumberOfRows();
		int maxCols=0;
		int iRows=0;
		int iCols=0;
		Row row=null;
		Cell cValue=null;
		int cellNullCount=0;
		int rowsReal=0;
		
		for (iRows=0; iRows < maxRows; iRows++){
			row=sheet.getRow(iRows);
			if(row==null) {
				break;
			}
			maxCols= row.getLastCellNum();
			cellNullCount=0;
			rowsReal++;
			for( iCols=0; iCols < maxCols; iCols++) {
				cValue = row.getCell(iCols);
				if(cValue == null ||cValue.toString().equals("")) {
					// Reached on a row's last cell only if every earlier cell was empty too, so
					// the whole row is blank: it is uncounted and both loops end.
					if(cellNullCount==maxCols-1) {
						rowsReal--;
						iRows=maxRows;
						iCols=maxCols;
					}else {
						cellNullCount++;
					}
				}

			}
		}

		return rowsReal;
	}

	/**
	 * Reads the table's columns from ALL_TAB_COLUMNS into a map keyed by uppercased column name,
	 * whose array parseValue reads at index 0 as the data type. The table name is quote-escaped
	 * before it goes into the SQL text. Only a non-empty result sets the table valid; an empty
	 * result or an exception leaves it invalid with an error message.
	 */
	private static HashMap<String, String[]> getColumns(TablesDb table, String nameTable, Connection connModule, ResourceBundle bundle) {

		String query="SELECT Column_Name, Data_Type, nullable FROM ALL_TAB_COLUMNS "
				+ "WHERE TABLE_NAME = '"+ SQLLanguageHelper.escapeQuote(nameTable) +"'";
		RegOutBD reg=null;
		ArrayList listElements= null;
		HashMap<String, String[]> mapColumns = new HashMap<String, String[]>();
		
		try {
			Log.getInstance().detail(table.getNameTable() +" => Recuperando configuraci\u00c3\u00b3n de la tabla...");
			listElements= DynamicQueryObject.executeTempSentence(connModule, query);
			for(Object element:listElements) {
				reg=(RegOutBD)element;
				String columnName=reg.getString().toUpperCase();
				String[] value= new String[2];
				value[0]=reg.getString().toUpperCase();
				value[1]=reg.getString().toUpperCase();
				mapColumns.put(columnName, value);
			}
			
			if(!mapColumns.isEmpty()) {
				table.setValid(true);
			}else {
				Object[] arguments= {table.getNameTable() ,_STATUS_NOK ,((CenBdiResourceBundle)bundle).getString(_EmailErrorTable)};
				table.setMessage(((CenBdiResourceBundle)bundle).getString(_EmailErrorLog,arguments));
			}

		}catch(Exception e) {
			String message=e.getMessage();
			message=message.concat("<br/>").concat(((CenBdiResourceBundle)bundle).getString(_EmailErrorTable));
			Object[] arguments= {table.getNameTable() ,_STATUS_NOK ,message};
			query=((CenBdiResourceBundle)bundle).getString(_EmailErrorLog,arguments);
			table.setMessage(query);
			table.setValid(false);
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}

		return mapColumns;

	}

	/**
	 * Turns one cell into a SQL literal for the column's data type, or returns null when the value
	 * does not fit, which preparingQuerys reports as an invalid value. A missing or blank cell
	 * gives the SQL text null. Types are matched by substring through validType, and the text
	 * branch is tried before the date and number branches.
	 */
	private static String parseValue(Cell cell, HashMap<String, String[]> mapColumns, String nameColumn) {

		String rtParseValue=null;
		// The key is present because preparingQuerys already rejected every header name missing
		// from mapColumns.
		String typeColumn=mapColumns.get(nameColumn)[0];
		
		try {
			 if(cell != null && cell.getCellType() != Cell.CELL_TYPE_BLANK) {
					
				 if(cell.getCellType() == Cell.CELL_TYPE_STRING) {
					
					 String stValue=cell.getStringCellValue();
					 // Text such as SYSDATE or SEQ.NEXTVAL, in any case and with spaces around,
					 // goes in unquoted whatever the column type, so the database evaluates it.
					 if (validType(_TYPE_ORACLE,stValue) && validOracleExpression(stValue)) {
						 rtParseValue=stValue;
					 }else if(validType(_TYPE_TEXT,typeColumn)) {
						 stValue=SQLLanguageHelper.escapeQuote(stValue);
						 rtParseValue="'".concat(stValue).concat("'");
					 }else if(validType(_TYPE_BIN, typeColumn)){
						 rtParseValue="null";
					 }else if(validType(_TYPE_DATE, typeColumn)){
						 Date dt=parseDate(stValue);
						 if(dt != null) {
							 rtParseValue="TO_DATE('".concat(processingSheetDate(dt)).concat("', '")
										 .concat(_FORMAT_DATE_ORACLE)
										 .concat("')");
						 }
					 }else if(validType(_TYPE_NUMBER, typeColumn)){
						 // A plain decimal such as 2.5 is wrapped in TO_NUMBER with '.' as the
						 // decimal separator, so the session's numeric settings do not matter.
						 // Signed, whole or exponent forms such as -2.5, 42 or 1e3 go in as
						 // written, and anything else is rejected.
						 if(stValue.matches("^[0-9]+([.][0-9]+)$")){
							 StringBuffer tmp= new StringBuffer();
							 tmp.append("TO_NUMBER('");
							 tmp.append(stValue);
							 tmp.append("', 'FM9999999990D00999999999', ");
							 tmp.append("'nls_numeric_characters=''.,'' ')");
							 stValue=tmp.toString();
							 rtParseValue=stValue;
						 }else if(stValue.trim().matches("^[-+]?[0-9]+([.][0-9]+)?([eE][-+]?[0-9]+)?$")){
							 rtParseValue=stValue.trim();
						 }else {
							 rtParseValue=null;
						 }
					 }else {
						 rtParseValue=null;
					 }
					 
				 }else if(cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {					 

					 // POI reads a numeric cell in a date column as an Excel date value.
					 if(validType(_TYPE_DATE,typeColumn)) {
							 Date dt=cell.getDateCellValue();
							 rtParseValue="TO_DATE('".concat(processingSheetDate(dt)).concat("', '")
									 .concat(_FORMAT_DATE_ORACLE)
									 .concat("')");
					 }else if(validType(_TYPE_NUMBER, typeColumn)){
						 // parseNumeric drops a zero fraction, so 3.0 becomes 3 and goes in bare,
						 // while 2.5 gets the TO_NUMBER wrapper.
						 String numericValue=parseNumeric(cell.getNumericCellValue());
						 if(numericValue.matches("^[0-9]+([.][0-9]+)$")){
							 StringBuffer tmp= new StringBuffer();
							 tmp.append("TO_NUMBER('");
							 tmp.append(numericValue);
							 tmp.append("', 'FM9999999990D00999999999', ");
							 tmp.append("'nls_numeric_characters=''.,'' ')");
							 numericValue=tmp.toString();
						 }
						 rtParseValue=numericValue;
					 }else if(validType(_TYPE_TEXT,typeColumn)) {
						 String numericValue=parseNumeric(cell.getNumericCellValue());
						 numericValue=SQLLanguageHelper.escapeQuote(numericValue);
						 rtParseValue="'".concat(numericValue).concat("'");
					 }else if(validType(_TYPE_BIN, typeColumn)){
						 rtParseValue="null";
					 }else{
						 rtParseValue=null;
					 }
					 
				 }else {
					 // Other cell types, such as formula or boolean, are accepted only for binary
					 // columns.
					 if(validType(_TYPE_BIN, typeColumn)){
						 rtParseValue="null";
					 }
				 }
				 
			 }else {
				 rtParseValue="null";
			 }
		}catch(Exception e) {
			rtParseValue="";
			Log.getInstance().detail(nameColumn +" => Error al recuperar el valor de la celda");
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	 
		 
		 return rtParseValue;
	}


	/**
	 * Accepts SYSDATE, or one or two dotted identifiers followed by .NEXTVAL, such as SEQ.NEXTVAL
	 * or OWNER.SEQ.NEXTVAL; NEXTVAL alone fails.
	 */
	private static boolean validOracleExpression(String value) {
		return Pattern.compile("^\\s*(SYSDATE|([A-Za-z][A-Za-z0-9_$#]*\\.){1,2}NEXTVAL)\\s*$",
				Pattern.CASE_INSENSITIVE).matcher(value).matches();
	}

	/**
	 * Parsing is strict, so an impossible day or month fails; the failure is logged and null is
	 * returned, which parseValue treats as an invalid value.
	 */
	private static Date parseDate(String dt) { 
		 Date newDt=null;
		 try{
			 SimpleDateFormat formato = new SimpleDateFormat(_FORMAT_DATE_JAVA);
			 formato.setLenient(false);
			 newDt=formato.parse(dt);
		 }catch (ParseException e){
			 Log.getInstance().detail(dt +" => Error al recuperar el valor de la celda");
			 Log.getInstance().error(Exception_helper.getStackTrace(e));
		 }

	    return newDt;
	}
	 


	/**
	 * Formats without grouping and always with '.' as the separator, whatever the default locale,
	 * and drops trailing zeros; for example 1234567.50 gives 1234567.5.
	 */
	private static String parseNumeric(double value) {
		DecimalFormat df= new DecimalFormat();
		df.setGroupingUsed(false);
		// As many fraction digits as the TO_NUMBER format of parseValue takes
		df.setMaximumFractionDigits(11);
		DecimalFormatSymbols simbols=df.getDecimalFormatSymbols();
		simbols.setDecimalSeparator('.');
		df.setDecimalFormatSymbols(simbols);
		
		return df.format(value);
	}


	/**
	 * True when the uppercased value contains any entry as a substring, so TIMESTAMP(6) matches
	 * the date set and NVARCHAR2 matches the text set.
	 */
	private static boolean validType(CharSequence[] type, String value) {

		boolean rtValid=false;
		int longItems=type.length;
	
		
		for(int i=0;i<longItems; i++) {
			if(value.toUpperCase().contains(type[i])) {
				rtValid=true;
				i=longItems;
			}
		}

		return rtValid;
	}

	/**
	 * Formats dt with _FORMAT_DATE_JAVA, or the current time when dt is null.
	 */
	private static String processingSheetDate(Date dt) {
		Calendar cal=null;
		Date convDt=dt;
		
		SimpleDateFormat formato = new SimpleDateFormat(_FORMAT_DATE_JAVA);
		formato.setLenient(false);
		
		if(dt==null) {
			cal=Calendar.getInstance();
			convDt=cal.getTime();
		}
		
		return formato.format(convDt);
	}

	
	/**
	 * Row 0 is a header, and each later row's first cell holds a recipient. With noErrors or
	 * errorInfo every listed address gets the mail; with errorCritical the critical notice is
	 * first appended to the header text.
	 */
	private static void executeConfig(Sheet sheetConfig, ResourceBundle bundle, String mssgEmail, 
			ErrorsFile errorsFile, List<TablesDb> listTables) {
		
		if(sheetConfig != null){
			
			Row row=null;
			Cell email=null;
			int iRows=0;
			int maxRows=0;
			
			// getLastRowNum is the last index, so the loop runs up to and including it.
			maxRows=sheetConfig.getLastRowNum();
			// 0 HEADER
			for (iRows=1; iRows<=maxRows; iRows++) {
				
				row=sheetConfig.getRow(iRows);
				email=row.getCell(_COL_EMAIL);
				
				if(email != null && email.getStringCellValue().length() > 0) {
					if(!errorsFile.isNoErrors() && !errorsFile.isErrorInfo()){
						if(errorsFile.isErrorCritical()){
							mssgEmail=mssgEmail.concat(((CenBdiResourceBundle)bundle).getString(_EmailErrorCritical));
							sendEmail(email, bundle, mssgEmail, listTables);
						}
					}else{
						sendEmail(email, bundle, mssgEmail, listTables);
					}
				}
	
			}
		}
	}

	/**
	 * Sends one HTML mail per valid address; the body is the header text followed by every listed
	 * table's message in sheet order. An address that fails validEmail is only logged, and a
	 * BusinessRuleException is logged without stopping the other recipients.
	 */
	private static void sendEmail(Cell cValue, ResourceBundle bundle, String mssg, List<TablesDb> listTables) {

		CenMailHelper mailHelper = new CenMailHelper(bundle);

		try {
			
			if(validEmail(cValue.getStringCellValue())) {
				Log.getInstance().detail("Enviando email a: " + cValue.getStringCellValue());
				
				String[] bufTo = new String[1];
				bufTo[0] = cValue.getStringCellValue();
				mailHelper.setBufTo(bufTo);
				mailHelper.setSubject(_SUBJECT);
				
				String bodyEmail=mssg;
				TablesDb table=null;
				for(int iTables=0; iTables<listTables.size(); iTables++) {
					table=listTables.get(iTables);
					bodyEmail=bodyEmail.concat(table.getMessage());
				}
					
				mailHelper.setText(bodyEmail);
				mailHelper.sendMailHTML();
			}else {
				Log.getInstance().detail(cValue.getStringCellValue() +" => Email invalido");
			}

			
		} catch (BusinessRuleException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	}
	
	/**
	 * The whole string must match _EXP_EMAIL.
	 */
	private static boolean validEmail(String email) {

		Pattern pattern = Pattern.compile(_EXP_EMAIL);
		Matcher matcher = pattern.matcher(email);
		
		return matcher.matches();
	}
	
	/**
	 * The name arrives already uppercased and trimmed, so its case and outer spaces do not matter.
	 */
	private static boolean validNameConfig(String stNameSheet) {

		return (stNameSheet.equals(_SHEET_CONFIGURACION_1) || 
				stNameSheet.equals(_SHEET_CONFIGURACION_2)) ? true : false;
	}

	/**
	 * For example, report.v2.xlsx gives xlsx; a name with no dot gives the whole name, which
	 * matches neither extension.
	 */
	private static String getExtFile(String stNameFile) {
		return stNameFile.substring(stNameFile.lastIndexOf('.')+1);
	}
	/**
	 * Substrings that validType looks for in uppercased text: _TYPE_ORACLE in the cell text, the
	 * other sets in the column's data type.
	 */
	public static final CharSequence[] _TYPE_ORACLE	= {"NEXTVAL","SYSDATE"}; 
	public static final CharSequence[] _TYPE_TEXT	= {"NVARCHAR2","VARCHAR2","CHAR"};
	public static final CharSequence[] _TYPE_DATE	= {"DATE","TIMESTAMP"};
	public static final CharSequence[] _TYPE_NUMBER	= {"FLOAT","NUMBER"};
	public static final CharSequence[] _TYPE_BIN	= {"BLOB","CLOB","LONG"};
	/**
	 * The same value is given when taking a connection and when freeing it.
	 */
	public static final String _CLASS_NAME       	= "CenBdtPickUpFileHelper";
	public static final String _NEWLINE				= " <br/> ";
	/**
	 * Keys for CenBdiResourceBundle; the ones read with arguments are message patterns filled with
	 * values such as the table name, the status and the detail text.
	 */
	public static final String _EmailResultFile		= "EmailResultFile";
	public static final String _EmailErrorCritical 	= "EmailErrorCritical";		
	public static final String _EmailErrorColumn	= "EmailErrorColumn";
	public static final String _EmailErrorValue		= "EmailErrorValue";
	public static final String _EmailErrorRows		= "EmailErrorRows";
	public static final String _EmailErrorLog		= "EmailErrorLog";
	public static final String _EmailErrorTable		= "EmailErrorTable";
	public static final String _EmailTableOk		= "EmailTableOk";
	public static final String _SUBJECT				= "Carga Masiva de Tablas";
    public static final int    _COL_EMAIL        	= 0;
    public static final String  _SHEET_CONFIGURACION_1= "CONFIGURACI\u00c3\u00b3N";
    public static final String _SHEET_CONFIGURACION_2	= "CONFIGURACION";
	public static final String _XLS                 = "XLS";
	public static final String _XLSX                = "XLSX";
    public static final String _FICHERO             = "FICHERO";
    public static final String _USER_ID             = "U";
    public static final String _NAME_TABLE          = "CENBDT_PICKUP_FILE";
    public static final String _ID_PICKUP_FILE      = "ID_PICKUP_FILE";
    public static final String _STATUS_PTE          = "PTE";
    public static final String _STATUS_PROC         = "PROC";
    /**
     * executeSheets sets this file status after a successful commit; OK and NOK are also the
     * per-table status shown in the mail.
     */
    public static final String _STATUS_OK           = "OK";
    public static final String _STATUS_NOK          = "NOK";

}
