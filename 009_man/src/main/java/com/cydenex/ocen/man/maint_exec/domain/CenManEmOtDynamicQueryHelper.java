/*
 * Turns the rows of a work-order query into either a delimited text file or a spreadsheet, and can
 * also store a query as a pending request row. The constructor reads date, decimal and separator
 * patterns from CenManShared and four on/off flags from installation parameters. Those flags
 * decide which optional columns appear, and each header writer checks them at the same positions
 * as its row writer, so labels and values stay aligned. Callers pass one or more ResultSets to
 * writeCsv with a shared StringBuffer, or to writeXls with the row index it returned last time,
 * and then call generateCsv, or applyStyle and generateXls, to get the bytes. Two configuration
 * fields are static, so all instances share them.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRequestQueryOt;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * One instance serves one export. The flags read at construction fix the column layout, so the
 * same instance must write the header and every data row of a file.
 */
public class CenManEmOtDynamicQueryHelper {

	//parametros de configuracion
	private String patternDate           = null;
	/**
	 * Pattern string handed to DecimalFormat for every numeric CSV value, and registered as the
	 * data format of the numeric spreadsheet style.
	 */
	private String patternDecimal        = null;
	/**
	 * Appended after every CSV value and label, including the last one of a line. formatValueNull
	 * also removes it from string values so that a value cannot split into extra fields.
	 */
	private String separador             = null;
	/**
	 * Static, so this generation-date pattern is shared by every instance: building a second
	 * helper replaces it for the first one too.
	 */
	private static String patDatGeneration = null;
	/**
	 * Static and shared like patDatGeneration. When true, it adds one financial-year column after
	 * the order number. isActiveFinancialYear unboxes it, so it must be set before any write
	 * method runs.
	 */
	private static Boolean actFinYear      = null;
	/**
	 * When true, adds the stop flag and stop-duration columns right after the four yes/no check
	 * columns.
	 */
	private Boolean activeOTParada       = null;
	/**
	 * When true, adds one DES_ATRIBUIBLE column after the report column.
	 */
	private Boolean activeGama           = null;
	/**
	 * When true, adds three estimate columns (estimated hours, estimated own material, estimated
	 * own staff cost), each placed just before the real value it estimates.
	 */
	private Boolean activeFieldPrev      = null;
	
	//Formato de celdas
	private CellStyle cellStyleDateGen = null;
	/**
	 * These styles and cellStyleDateGen are created by the workbook given to the constructor, so
	 * writeXls must receive that same workbook. They stay null when the helper is built for CSV
	 * only.
	 */
	private CellStyle cellStyleDate    = null;
	private CellStyle cellStyleDouble  = null;
	private CellStyle cellStyleHeader  = null;
	
	//Constantes
	private static final int    CELL_TYPE_DAT_GEN       = -1;
	/**
	 * Style selectors for the Date overload of writeDataColumnXls, CELL_TYPE_DAT_GEN included.
	 * They are only compared there to choose cellStyleDate or cellStyleDateGen and are never
	 * passed to setCellType.
	 */
	private static final int    CELL_TYPE_DAT           = -2;
	
	
	/**
	 * Leaves every pattern, flag and style null. The flag getters unbox their Boolean fields, so
	 * the four flags and the patterns must be set through the setters before writeCsv, writeXls or
	 * the header writers run.
	 */
	public CenManEmOtDynamicQueryHelper( ) {
		super();
	}

	/**
	 * Sets the patterns first, then reads four installation parameters, one read each on conn. A
	 * parameter that is absent counts as false. A SQLException from any read ends the
	 * construction, and no styles are built.
	 */
	public CenManEmOtDynamicQueryHelper( Connection conn, Workbook fWorkbook) throws CenBusinessRuleException, SQLException {
		super();
		
		this.setPatternDate(CenManShared.getManQueryOtFormatDate());
		this.setPatternDecimal(CenManShared.getManQueyOtFormatDecimalNumber());
		this.setSeparador(CenManShared.getManSeparatorFileCsvOt());
		this.setPatternDateGeneration(CenManShared.getManQueryOtFormatDateGeneration());
		//recuperar el parametro año financiero instalacion
		this.setActiveFinancialYear(this.getValueParam(Long.valueOf(CenManShared.getEnableKplcFinancialYear()), conn));
		//recuperar el parametro de OT Parada
		this.setActiveOTParada(this.getValueParam(Long.valueOf(CenManShared.getEnableOtPArada()), conn));
		//recuperar en parametro de Gama
		this.setActiveGama(this.getValueParam(Long.valueOf(CenManShared.getEnableGamaAGama()), conn));
		//recuperar en parametro de Presupuesto
		this.setActiveFieldPrev(this.getValueParam(Long.valueOf(CenManShared.getEnableFieldPrevConstOt()), conn));
		
		// Styles are built only when a workbook is given. The patterns must be set before this
		// point, because the initStyle methods read them. A helper built with a null workbook is
		// meant for CSV output. Its style getters return null.
		if (null != fWorkbook) {
			// Set style cell date generation		
			this.initStyleDateGen( fWorkbook);	
			
			// Set style cell date		
			this.initStyleDate( fWorkbook);
			
			// Set style cell double		
			this.initStyleDouble(fWorkbook);
			
			// Set style header		
			this.initStyleHeader(fWorkbook);
		}
	}


	//=======================================
	/**
	 * Registra el SQL dinamico en la tabla de request QueryOT
	 * @param conn
	 * @param sbSQL
	 * @param sFecIniGen
	 * @param sFecFinGen
	 * @param userId
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	public void saveRequestQueryDynamicOT( 	Connection conn, 
			                                 StringBuffer sbSQL,
			                                  String sFecIniGen, 
			                                  String sFecFinGen, 
			                                  String userId    ) throws CenBusinessRuleException, SQLException {
		//Petición de ejecucion del SQLOT
		CenmanRequestQueryOt objRequestQueryOt = new CenmanRequestQueryOt();
		// The id is drawn before the fields are filled; the insert at the end writes the complete
		// row in one step.
		objRequestQueryOt.newId( conn);
		// Every new request starts in the pending state code taken from CenManShared.
		objRequestQueryOt.setCodStatus( CenManShared.getManStatePendingRequestQueryOt());
		objRequestQueryOt.setSqlDynamic( sbSQL.toString() );
		objRequestQueryOt.setDateIniGen( sFecIniGen);
		objRequestQueryOt.setDateEndGen( sFecFinGen);
		// userId must be a decimal number. Long.valueOf throws NumberFormatException otherwise,
		// before anything is inserted.
		objRequestQueryOt.setIdUsuarioPet( Long.valueOf( userId));
				
		// Each timestamp reads the clock separately, so the creation and update values can differ
		// by the milliseconds between the two calls.
		objRequestQueryOt.setCreateDateExtended( new Date( (new java.util.Date()).getTime() ));
		objRequestQueryOt.setUpdateDateExtended( new Date( (new java.util.Date()).getTime() ));
				
		objRequestQueryOt.setUdpateUser( userId);
		// The recorded update program is this class's fully qualified name.
		objRequestQueryOt.setUpdateProgram( this.getClass().getName());
				
		// The commit that follows applies to every pending change on conn, not only to this
		// insert.
		objRequestQueryOt.insert( conn);	
		
		// Confirmar los cambios
		conn.commit();
	}
	
	
	/**
	 * Registers the generation-date pattern as a workbook data format and stores its index in a
	 * new style. DataFormat.getFormat reuses the existing index when the same pattern string is
	 * already registered.
	 */
	private void initStyleDateGen(Workbook fWorkbook) {
    
		//Set style for date generation
		cellStyleDateGen = fWorkbook.createCellStyle();
        
        CreationHelper createHelper = fWorkbook.getCreationHelper();
        int dateFormat = createHelper.createDataFormat().getFormat( this.getPatternDateGeneration());
        
        cellStyleDateGen.setDataFormat(( short) dateFormat);
	}
	
	
	/**
	 * Same steps as initStyleDateGen but with patternDate. writeXls uses this style for every date
	 * column except the generation date.
	 */
	private void initStyleDate(Workbook fWorkbook) {
	    
		//Set style for date
		cellStyleDate = fWorkbook.createCellStyle();
        
        CreationHelper createHelper = fWorkbook.getCreationHelper();
        short dateFormat = createHelper.createDataFormat().getFormat( this.getPatternDate());
        
        cellStyleDate.setDataFormat(dateFormat);
	}
	
	
	/**
	 * One numeric style shared by every Double cell. Its data format is the patternDecimal string,
	 * which is the same string formatValueDouble hands to DecimalFormat for CSV.
	 */
	private void initStyleDouble(Workbook fWorkbook) {
	    
		//Set style for double
		cellStyleDouble = fWorkbook.createCellStyle();
        
        CreationHelper createHelper = fWorkbook.getCreationHelper();
        short dateFormat = createHelper.createDataFormat().getFormat( this.getPatternDecimal());
        
        cellStyleDouble.setDataFormat( dateFormat);
	}
	
	
	/**
	 * Header style: solid grey fill, a top border and a bold 12-point font. writeHeaderXls applies
	 * it to each header cell once all labels are written.
	 */
	private void initStyleHeader(Workbook fWorkbook) {
	    
		//Set style for header
		cellStyleHeader  = fWorkbook.createCellStyle();
        
		cellStyleHeader.setFillPattern((short) CellStyle.SOLID_FOREGROUND);
		cellStyleHeader.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
		cellStyleHeader.setBorderTop((short) 2);

		Font font = fWorkbook.createFont();		
		font.setBoldweight(Font.BOLDWEIGHT_BOLD);
		font.setFontHeightInPoints( (short) 12 );
		cellStyleHeader.setFont(font);
	}


	//===================================================
	public void writeCsv( ResultSet result, StringBuffer sTextFile, ResourceBundle oBundle) throws SQLException, ParseException {
	
		// The header is written only into an empty buffer. Passing the same StringBuffer for
		// several ResultSets therefore appends all their rows under a single header line.
		if( sTextFile.length() == 0) this.writeHeaderCsv( sTextFile, oBundle);
		
		// Reads the ResultSet to its end. Columns are read by name, so the query must select every
		// name used below, including the optional ones whose flag is on.
		while ( result.next()) {
						
			// Alarm columns become the bundle's SI or NO text. Only exactly 'ROJ' here, and
			// exactly 'AMA' on the next line, count as yes.
			sTextFile.append( formatValueCheckAlarmRoja( result.getString("ALARM_ROJA"), oBundle )).append( this.getSeparador());
			sTextFile.append( formatValueCheckAlarmAma( result.getString("ALARM_AMA"), oBundle )).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("PLANTA"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("NUM_OT"))).append( this.getSeparador());
			
			// Each optional column below is guarded by the same flag, at the same position, as its
			// label in writeHeaderCsv. Moving one without the other puts every later value under
			// the wrong heading.
			if( this.isActiveFinancialYear()) sTextFile.append( formatValueNull( result.getString("FINANCIAL_YEAR_CODE"))).append( this.getSeparador());
 
			sTextFile.append( formatValueNull( result.getString("DES_TRABAJO"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("ELEMENTO"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("NOM_FUNCIONAL"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("DES_ESTADO"))).append( this.getSeparador() );
			sTextFile.append( formatValueNull( result.getString("DES_CONDIC_OP"))).append( this.getSeparador());
			
			sTextFile.append( formatValueNull(result.getString("TIPO_TRABAJO"))).append( this.getSeparador() );
			
			sTextFile.append( formatValueNull( result.getString("DES_SERV_EJEC"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("AISLAMIENTO"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("NOMBRE"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("DES_EQUIP_TBJO"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("DES_MOTIVO"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("DES_PRIORIDAD"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("COD_DOCUM"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("COD_PERSONAL"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("RESULTADO"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("DES_SOLICITANTE"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("DES_SERV_SOLIC"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("COD_ACCION_MTO"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("NUM_TAREA"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("DES_DOCUMENTO"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("PERIODO"))).append( this.getSeparador());
			sTextFile.append( formatValueNull( result.getString("COD_PROYECTO"))).append( this.getSeparador());			
			// Check columns: '1' gives SI; null, 'null' or '0' give NO. Any other text is written
			// unchanged, without the newline and separator filtering of formatValueNull.
			sTextFile.append( formatValueCheck( result.getString("FLG_IMPRESA"), oBundle)).append( this.getSeparador());
			sTextFile.append( formatValueCheck( result.getString("FLG_RELEVANTE"), oBundle)).append( this.getSeparador());		
			sTextFile.append( formatValueCheck( result.getString("FLG_AVERIA"), oBundle)).append( this.getSeparador());
			sTextFile.append( formatValueCheck( result.getString("FLG_FUERA_PLAZO"), oBundle)).append( this.getSeparador());
			
			if( this.isActiveOTParada()) {
				sTextFile.append( formatValueCheck( result.getString("FLG_PARADA"), oBundle)).append( this.getSeparador());
				// getDouble returns 0 for SQL NULL, so a missing duration is written as the
				// pattern's zero, for example '0.00' with '#,##0.00'.
				sTextFile.append( formatValueDouble( result.getDouble("HRS_PARADA") ) ).append( this.getSeparador());
			}
						
			// The generation date is written with its own pattern, and every other date with
			// patternDate. A null date becomes an empty field between two separators.
			sTextFile.append( formatValueDate( result.getDate("FEC_GENERACION_TS"), this.patDatGeneration)).append( this.getSeparador());
			sTextFile.append( formatValueDate( result.getDate("FEC_REAL_INICIO_TS"), this.getPatternDate())).append( this.getSeparador());
			sTextFile.append( formatValueDate( result.getDate("FEC_REAL_FINAL_TS"), this.getPatternDate())).append( this.getSeparador());				
			sTextFile.append( formatValueDate( result.getDate("FEC_CIERRE_OT"), this.getPatternDate())).append( this.getSeparador());
			sTextFile.append( formatValueDate( result.getDate("FEC_CANCELACION_OT"), this.getPatternDate())).append( this.getSeparador());
			sTextFile.append(formatValueDate( result.getDate("FEC_PREV_INICIO_TS"), this.getPatternDate())).append( this.getSeparador() );
			sTextFile.append(formatValueDate( result.getDate("FEC_PREV_FINAL_TS"), this.getPatternDate())).append( this.getSeparador() );
			sTextFile.append(formatValueDate( result.getDate("FEC_IMPRESION_TS"), this.getPatternDate())).append( this.getSeparador() );
			
			sTextFile.append( formatValueNull(result.getString("DES_CONTRATISTA"))).append( this.getSeparador() );
			sTextFile.append( formatValueNull(result.getString("COD_PEDIDO"))).append( this.getSeparador() );
			sTextFile.append( formatValueNull(result.getString("EXPEDIENTE"))).append( this.getSeparador() );
			
			sTextFile.append( formatValueDate( result.getDate("FEC_AVERIA_TS"), this.getPatternDate())).append( this.getSeparador() );
			sTextFile.append( formatValueNull(result.getString("TIPO_AVERIA"))).append( this.getSeparador() );
			sTextFile.append( formatValueNull(result.getString("COD_SINTOMA"))).append( this.getSeparador() );
			sTextFile.append( formatValueNull(result.getString("COD_EFECTO"))).append( this.getSeparador() );
			sTextFile.append( formatValueNull(result.getString("COD_CAUSA"))).append( this.getSeparador() );
			sTextFile.append( formatValueNull(result.getString("COD_AC_CORREC"))).append( this.getSeparador() );
			sTextFile.append( formatValueNull(result.getString("DES_REVISION"))).append( this.getSeparador() );
			sTextFile.append( formatValueNull(result.getString("ELE_PADRE"))).append( this.getSeparador() );
			sTextFile.append( formatValueNull(result.getString("NUM_SOLICITUD"))).append( this.getSeparador() );
			sTextFile.append( formatValueNull(result.getString("OBSERVACIONES"))).append( this.getSeparador() );
			sTextFile.append( formatValueNull(result.getString("INFORME"))).append( this.getSeparador() );
			
			if( this.isActiveGama()) sTextFile.append( formatValueNull(result.getString("DES_ATRIBUIBLE"))).append( this.getSeparador() );
						
			sTextFile.append( formatValueNull(result.getString("DES_TIPO_PRESUP"))).append( this.getSeparador() );
			
			//HRS_PROP_PREV
			if( this.isActiveFieldPrev()) sTextFile.append( formatValueNull(result.getString("PREV_HORAS"))).append( this.getSeparador() );
			
			// Hours are read as text here, while writeXls writes the same columns as numeric
			// cells. In the CSV they keep the text form the driver returns and are not run through
			// the decimal pattern.
			sTextFile.append( formatValueNull(result.getString("HORAS_PERSONAL_PROPIO"))).append( this.getSeparador() );
			sTextFile.append( formatValueNull( result.getString("HORAS_PERSONAL_EXTERNO"))).append( this.getSeparador() );
			
			//MAT_PREV = estimación del material del presupuesto
			if( this.isActiveFieldPrev()) sTextFile.append( formatValueDouble( result.getDouble("PREV_COSTE_MATERIAL"))).append( this.getSeparador() );
			
			//MAT_REAL = Materiales propios cargados en hoja de aviso o en parte de trabajo 
			sTextFile.append( formatValueDouble( result.getDouble("COSTE_MATERIAL_PROPIO"))).append( this.getSeparador() );
			
			sTextFile.append( formatValueDouble( result.getDouble("COSTE_MATERIAL_EXTERNO"))).append( this.getSeparador() );
			
			//PROP_PREV  = estimación del coste del personal propio del presupuesto
			if( this.isActiveFieldPrev()) sTextFile.append( formatValueDouble( result.getDouble("PREV_COSTE_PROPIO"))).append( this.getSeparador() );
			
			//COSTE_PROPIO  = suma del coste de las capataces y especialistas que han participado en la ot
			sTextFile.append( formatValueDouble( result.getDouble("COSTE_PERSONAL_PROPIO"))).append( this.getSeparador() );
			
			//CONTRATA_REAL = suma del  coste de contratas cargadas en hoja de aviso o en parte de trabajo.
			sTextFile.append( formatValueDouble( result.getDouble("COSTE_CONTRATA"))).append( this.getSeparador() );
			
			//UUOO_REAL   = suma del  coste de unidades de obra cargadas en hoja de aviso o en parte de trabajo
			sTextFile.append( formatValueDouble( result.getDouble("COSTE_UNIDADES_OBRA"))).append( this.getSeparador() );
			
			sTextFile.append( formatValueDouble( result.getDouble("COSTE_OTROS_PROPIO"))).append( this.getSeparador() );
			sTextFile.append( formatValueDouble( result.getDouble("COSTE_OTROS_EXTERNO"))).append( this.getSeparador() );
			
			//SUMA
			sTextFile.append( formatValueDouble( calculateImpTotalOt( result))).append( this.getSeparador() );
			
			// Every line ends with a bare LF, whatever the platform.
			sTextFile.append('\n');
		}	
	}
	
	
	/**
	 * Writes the label line from bundle keys. A missing key makes ResourceBundle throw
	 * MissingResourceException. With all four flags off the line has 63 labels; with all four on
	 * it has 70.
	 */
	private void writeHeaderCsv( StringBuffer sTextFile, ResourceBundle oBundle ) {
			
		sTextFile.append( oBundle.getString("AlarmaRoja")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("AlarmaAmarilla")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Central")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("NumOt")).append( this.getSeparador() );
		
		// The same flag checks, at the same places, must appear in writeCsv, writeHeaderXls and
		// writeXls, or the four layouts stop matching.
		if( this.isActiveFinancialYear()) sTextFile.append( oBundle.getString("AnyoFinanciero")).append( this.getSeparador() );
		
		sTextFile.append( oBundle.getString("DesOt")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Elemento")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("DesElemento")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Estado")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("CodOperacion")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("TipoTrabajo")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("ServEjecutor")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Aislamiento")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Supervisor")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("EquipoTbjo")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Motivo")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Prioridad")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Documento")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Soldador")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Resultado")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Solicitante")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("ServSolicitante")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("AccMto")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("NumTarea")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Gama")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("FrecCaso")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Proyecto")).append( this.getSeparador() );
		
		sTextFile.append( oBundle.getString("Impresa")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Relevante")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Averia")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("FueraPlazo")).append( this.getSeparador() );
		
		if( this.isActiveOTParada()) {
			sTextFile.append( oBundle.getString("Parada")).append( this.getSeparador() );
			sTextFile.append( oBundle.getString("DuracionParada")).append( this.getSeparador() );
		}
		
		sTextFile.append( oBundle.getString("FecGeneracion")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("FecRealInicio")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("FecRealFinal")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("FecCierre")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("FecCancelacion")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("FecPrevInicio")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("FecPrevFinal")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("FecImpresion")).append( this.getSeparador() );
		
		sTextFile.append( oBundle.getString("Contratista")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Contrato")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Expediente")).append( this.getSeparador() );
		
		sTextFile.append( oBundle.getString("FecAveria")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("TipoAveria")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Sintoma")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Efecto")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("CausaAveria")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("AccCorrectora")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Revision")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("ElementoPadre")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("NumSolicitud")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Observaciones")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("Informe")).append( this.getSeparador() );
		
		if( this.isActiveGama()) sTextFile.append( oBundle.getString("Atribuible")).append( this.getSeparador() );
		
		sTextFile.append( oBundle.getString("TipoPresupuesto")).append( this.getSeparador() );
		
		// HorasPropPrev, ImporteMatPropioPrev and ImportePersPropioPrev each sit just before the
		// real value they estimate, matching the three isActiveFieldPrev columns of writeCsv.
		if( this.isActiveFieldPrev()) sTextFile.append( oBundle.getString("HorasPropPrev")).append( this.getSeparador() );		
		
		sTextFile.append( oBundle.getString("HorasPropias")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("HorasAjenas")).append( this.getSeparador() );
		
		if( this.isActiveFieldPrev()) sTextFile.append( oBundle.getString("ImporteMatPropioPrev")).append( this.getSeparador() );		
		
		sTextFile.append( oBundle.getString("ImporteMatPropio")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("ImporteMatAjeno")).append( this.getSeparador() );
		
		if( this.isActiveFieldPrev()) sTextFile.append( oBundle.getString("ImportePersPropioPrev")).append( this.getSeparador() );
		
		sTextFile.append( oBundle.getString("ImportePersPropio")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("ImportePersAjeno")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("ImporteUuoo")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("ImporteOtrosPropios")).append( this.getSeparador() );
		sTextFile.append( oBundle.getString("ImporteOtrosAjenos")).append( this.getSeparador() );
		// The total label also gets a trailing separator, so header and data lines both end with a
		// separator before the newline.
		sTextFile.append( oBundle.getString("TotalImportesOT")).append( this.getSeparador() );
		sTextFile.append('\n');
			
	}
	
	
	/**
	 * Writes rows into sheet 0 starting at pNumRow and returns the next free row index, which the
	 * caller passes back for the next ResultSet. With pNumRow 0 the header goes to row 0 first;
	 * three data rows then fill rows 1 to 3, and 4 is returned. Sheet 0 must already exist in
	 * fWorkbook.
	 */
	public int writeXls(ResultSet result,
			               Workbook fWorkbook,
			           ResourceBundle oBundle,
			                      int pNumRow) throws SQLException {
		int iNumRow = pNumRow;
	
		// Only a first call, one that starts at row 0, writes the header. That call also moves the
		// data down by one row.
		if( iNumRow == 0) { this.writeHeaderXls( fWorkbook, oBundle ); iNumRow++; }
		
		int numColum = 0;
		while ( result.next()) {		
			// Row indexes continue from pNumRow, so calls sharing a workbook must each pass the
			// value returned by the previous call.
			Row row = fWorkbook.getSheetAt(0).createRow( iNumRow );
			
			numColum = 0;
			// numColum sets each cell's position and is incremented after every write. The
			// conditional blocks below must follow the order of writeHeaderXls, or labels and
			// values part company.
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueCheckAlarmRoja( result.getString("ALARM_ROJA"), oBundle ));numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueCheckAlarmAma( result.getString("ALARM_AMA"), oBundle)); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("PLANTA"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("NUM_OT"))); numColum++;
			
			if( this.isActiveFinancialYear()) {
				// The value is a String, so the String overload runs: the cell is given the
				// numeric type and then a text value, with no decimal style. NUM_TAREA and
				// PREV_HORAS below take the same path.
				this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, formatValueNull( result.getString("FINANCIAL_YEAR_CODE"))); numColum++;
			}
			
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("DES_TRABAJO"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("ELEMENTO"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("NOM_FUNCIONAL"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("DES_ESTADO"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING , formatValueNull( result.getString("DES_CONDIC_OP"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull(result.getString("TIPO_TRABAJO"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("DES_SERV_EJEC"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("AISLAMIENTO"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING , formatValueNull( result.getString("NOMBRE"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING , formatValueNull( result.getString("DES_EQUIP_TBJO"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING , formatValueNull( result.getString("DES_MOTIVO"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("DES_PRIORIDAD"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("COD_DOCUM"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("COD_PERSONAL"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("RESULTADO"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("DES_SOLICITANTE"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("DES_SERV_SOLIC"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("COD_ACCION_MTO"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, formatValueNull( result.getString("NUM_TAREA"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("DES_DOCUMENTO"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("PERIODO"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("COD_PROYECTO"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueCheck( result.getString("FLG_IMPRESA"), oBundle)); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueCheck( result.getString("FLG_RELEVANTE"), oBundle));	numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueCheck( result.getString("FLG_AVERIA"), oBundle)); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueCheck( result.getString("FLG_FUERA_PLAZO"), oBundle)); numColum++;
			
			if( this.isActiveOTParada()) {
				this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueCheck( result.getString("FLG_PARADA"), oBundle)); numColum++;
				// Explicit boxing picks the Double overload, which applies the decimal style. A
				// NULL stop duration is written as 0.
				this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, Double.valueOf( result.getDouble("HRS_PARADA"))); numColum++;
			}
			
			// getDate returns java.sql.Date, a subclass of java.util.Date, so the Date overload
			// runs. A null date leaves the created cell without a value.
			this.writeDataColumnXls( row.createCell( numColum), CELL_TYPE_DAT_GEN, result.getDate("FEC_GENERACION_TS")); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), CELL_TYPE_DAT, result.getDate("FEC_REAL_INICIO_TS")); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), CELL_TYPE_DAT, result.getDate("FEC_REAL_FINAL_TS")); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), CELL_TYPE_DAT, result.getDate("FEC_CIERRE_OT")); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), CELL_TYPE_DAT, result.getDate("FEC_CANCELACION_OT")); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), CELL_TYPE_DAT, result.getDate("FEC_PREV_INICIO_TS")); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), CELL_TYPE_DAT, result.getDate("FEC_PREV_FINAL_TS")); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), CELL_TYPE_DAT, result.getDate("FEC_IMPRESION_TS")); numColum++;
			
			
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull(result.getString("DES_CONTRATISTA"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull(result.getString("COD_PEDIDO"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull(result.getString("EXPEDIENTE"))); numColum++;
			
			this.writeDataColumnXls( row.createCell( numColum), CELL_TYPE_DAT, result.getDate("FEC_AVERIA_TS")); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull(result.getString("TIPO_AVERIA"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull(result.getString("COD_SINTOMA"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull(result.getString("COD_EFECTO"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull(result.getString("COD_CAUSA"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull(result.getString("COD_AC_CORREC"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING , formatValueNull(result.getString("DES_REVISION"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING , formatValueNull(result.getString("ELE_PADRE"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING , formatValueNull(result.getString("NUM_SOLICITUD"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("OBSERVACIONES"))); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull( result.getString("INFORME"))); numColum++;

			if( this.isActiveGama()) {
				this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING, formatValueNull(result.getString("DES_ATRIBUIBLE"))); numColum++;
			}
						
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_STRING , formatValueNull( result.getString("DES_TIPO_PRESUP"))); numColum++;
			
			if( this.isActiveFieldPrev()) {
				this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, formatValueNull( result.getString("PREV_HORAS"))); numColum++;
			}
			
			// getDouble boxes to Double and selects the Double overload, which applies the decimal style.
			// SQL NULL is written as 0.
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, result.getDouble("HORAS_PERSONAL_PROPIO")); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, result.getDouble("HORAS_PERSONAL_EXTERNO")); numColum++;
			
			if( this.isActiveFieldPrev()) {
				this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, result.getDouble("PREV_COSTE_MATERIAL")); numColum++;
			}			
			
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, result.getDouble("COSTE_MATERIAL_PROPIO")); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, result.getDouble("COSTE_MATERIAL_EXTERNO")); numColum++;
			
			if( this.isActiveFieldPrev()) {
				this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, result.getDouble("PREV_COSTE_PROPIO")); numColum++;
			}

			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, result.getDouble("COSTE_PERSONAL_PROPIO")); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, result.getDouble("COSTE_CONTRATA")); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, result.getDouble("COSTE_UNIDADES_OBRA")); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, result.getDouble("COSTE_OTROS_PROPIO")); numColum++;
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, result.getDouble("COSTE_OTROS_EXTERNO")); numColum++;
			// The last column gets no numColum increment because nothing follows it. The double
			// total is boxed to Double, so it gets the decimal style.
			this.writeDataColumnXls( row.createCell( numColum), Cell.CELL_TYPE_NUMERIC, calculateImpTotalOt( result)); //SUMA
			iNumRow++;
		}
		
		// The logged figure is the next free row index, so it counts the header row when this or
		// an earlier call wrote one.
		Log.getInstance().detail("Filas: " + iNumRow);
		
		return iNumRow;
	}
	
	
	/**
	 * Used for every text value and for every header label.
	 */
	private void writeDataColumnXls( Cell cell, int iTypeCell, String valueCell ) {
		cell.setCellType( iTypeCell );
		cell.setCellValue( valueCell );
	}
	
	
	/**
	 * Every numeric cell receives the same cellStyleDouble object, so the workbook gains no new
	 * style however many rows are written.
	 */
	private void writeDataColumnXls( Cell cell, int iTypeCell, Double valueCell ) {
		cell.setCellStyle( this.getCellStyleDouble() );
		cell.setCellType( iTypeCell );
		cell.setCellValue( valueCell );
	}
	
	
	/**
	 * Stores a Long with no style. The value unboxes and widens to double for setCellValue. The
	 * method is static because it reads no instance state.
	 */
	private static void writeDataColumnXls( Cell cell,int iTypeCell, Long valueCell ) {
		cell.setCellType( iTypeCell );
		cell.setCellValue( valueCell );
	}
	
	
	/**
	 * Picks the style from the selector: CELL_TYPE_DAT gives cellStyleDate and CELL_TYPE_DAT_GEN
	 * gives cellStyleDateGen. Any other value keeps the default style, so the date would show as a
	 * plain serial number. A null date sets neither style nor value.
	 */
	private void writeDataColumnXls( Cell cell, int iTypeCell, java.util.Date valueCell) {
		
		if( valueCell != null) {
			if( iTypeCell == CELL_TYPE_DAT) cell.setCellStyle( this.getCellStyleDate() );
			if( iTypeCell == CELL_TYPE_DAT_GEN) cell.setCellStyle( this.getCellStyleDateGen() );
		
			cell.setCellValue( valueCell);
		}
	}
	
	
	/**
	 * Writes the labels into row 0 of sheet 0 and then styles them. numColum is not incremented
	 * after the last label, so it ends on the last index, and the closing loop with col <=
	 * numColum covers every header cell: indexes 0 to 62 with all flags off.
	 */
	private void writeHeaderXls( Workbook fWorkbook, ResourceBundle oBundle) {
		
		Row row = fWorkbook.getSheetAt(0).createRow( 0 );
		 
		int numColum = 0;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("AlarmaRoja") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("AlarmaAmarilla") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Central") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("NumOt") ); numColum++;
		
		if( this.isActiveFinancialYear()) {
			this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("AnyoFinanciero") ); numColum++;
		}					
		
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("DesOt") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Elemento") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("DesElemento") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Estado") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("CodOperacion") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("TipoTrabajo") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("ServEjecutor") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Aislamiento") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Supervisor") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("EquipoTbjo") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Motivo") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Prioridad") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Documento") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Soldador") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Resultado") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Solicitante") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("ServSolicitante") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("AccMto") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("NumTarea") ); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Gama" )); 	numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("FrecCaso" )); 	numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Proyecto" )); 	numColum++;
		
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Impresa" )); 	numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Relevante" )); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Averia" )); 	numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("FueraPlazo" )); 	numColum++;
				
		if( this.isActiveOTParada()) {
			this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Parada" )); numColum++;
			this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("DuracionParada" )); numColum++;
		}
		
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("FecGeneracion" )); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("FecRealInicio" )); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("FecRealFinal" )); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("FecCierre" )); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("FecCancelacion" )); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("FecPrevInicio" )); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("FecPrevFinal" )); numColum++;		
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("FecImpresion" )); numColum++;
		
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Contratista" ));  numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Contrato" )); 	numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Expediente" )); 	numColum++;
		
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("FecAveria" )); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("TipoAveria" )); 	numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Sintoma" )); 	numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Efecto" )); 	numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("CausaAveria" )); 	numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("AccCorrectora" )); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Revision" )); 	numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("ElementoPadre" ));  numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("NumSolicitud" ));  numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Observaciones" )); numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Informe" )); numColum++;
		
		if( this.isActiveGama()) {
			this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("Atribuible" )); numColum++;		
		}
		
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("TipoPresupuesto" )); numColum++;
		
		if( this.isActiveFieldPrev()) {
			this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("HorasPropPrev" )); numColum++;
		}
		
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("HorasPropias" ));   numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("HorasAjenas" ));   numColum++;
		
		if( this.isActiveFieldPrev()) {
			this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("ImporteMatPropioPrev" )); numColum++;
		}
		
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("ImporteMatPropio" ));   numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("ImporteMatAjeno" ));   numColum++;
		
		if( this.isActiveFieldPrev()) {
			this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("ImportePersPropioPrev" )); numColum++;
		}
		
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("ImportePersPropio" ));   numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("ImportePersAjeno" ));   numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("ImporteUuoo" ));   numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("ImporteOtrosPropios" ));   numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("ImporteOtrosAjenos" ));   numColum++;
		this.writeDataColumnXls( row.createCell( numColum ), Cell.CELL_TYPE_STRING, oBundle.getString("TotalImportesOT" ));
		
		// Each header cell is fetched back from the sheet by index and given the one shared header
		// style.
		for( int col = 0; col <= numColum; col++ ) fWorkbook.getSheetAt(0).getRow( 0).getCell( col ).setCellStyle( this.getCellStyleHeader());		
	}
	
	
	/**
	 * Autosizes one column for each cell of the header row, counting indexes up from 0. The header
	 * cells run without gaps from column 0, so the count matches. Call it after all data rows are
	 * written, because autosizing measures the cells present at that time. Row 0 must exist, so
	 * writeXls must first have run with pNumRow 0.
	 */
	public void applyStyle(Workbook fWorkbook) {
		
		Iterator cells = fWorkbook.getSheetAt(0).getRow(0).cellIterator();
		int col = 0;
		while(cells.hasNext()) {
			cells.next();
			fWorkbook.getSheetAt(0).autoSizeColumn( col );
			col++;
		}
	}
	
	
	/**
	 * Adds the seven real cost columns of the current row; estimate columns are not included.
	 * getDouble returns 0 for SQL NULL, so a missing cost adds nothing to the sum.
	 */
	private static double calculateImpTotalOt( ResultSet result ) throws SQLException {
		
		double calculateValue = 0;
		
		calculateValue  = result.getDouble("COSTE_MATERIAL_PROPIO");
		calculateValue += result.getDouble("COSTE_MATERIAL_EXTERNO");
		calculateValue += result.getDouble("COSTE_PERSONAL_PROPIO");
		calculateValue += result.getDouble("COSTE_CONTRATA");
		calculateValue += result.getDouble("COSTE_UNIDADES_OBRA");
		calculateValue += result.getDouble("COSTE_OTROS_PROPIO");
		calculateValue += result.getDouble("COSTE_OTROS_EXTERNO");
		
		return calculateValue;
	}
	
	
	/**
	 * Returns '' for null or for the literal text 'null'. Otherwise it turns LF and CR into spaces
	 * and replaces the separator with a space, so one value cannot spread across lines or fields.
	 * For example, with ';' as separator, 'a;b\r\nc' becomes 'a b  c'.
	 */
	private String formatValueNull(String sValue) {
		String  sReturn = "";
		
		if ( (sValue != null) && (!sValue.equals("null") ) ) {
			sReturn = sValue;
			
			//---Filter character Enter or \r\n
			sReturn = sReturn.replaceAll("\n", " ");
			// replaceAll below takes the separator as a regular expression. A plain character such
			// as ';' or ',' matches itself, but a regex metacharacter is matched by its regex
			// meaning.
			sReturn = sReturn.replaceAll("\r", " ");
			
			//---Filter Character  Separator Value 
			sReturn = sReturn.replaceAll(this.getSeparador(), " ");
		}
		else {
			sReturn="";
		}
		
		return sReturn;
	}
	
	
	/**
	 * Yes only for exactly 'ROJ'; null and any other text give the bundle's NO. The constant is on
	 * the left of equals, so a null input is handled without a check.
	 */
	private static String formatValueCheckAlarmRoja(String sValue, ResourceBundle oBundle) {
		String sReturn = oBundle.getString("NO");
	
		if( "ROJ".equals(sValue)) {
			sReturn = oBundle.getString("SI");
		}
		else sReturn = oBundle.getString("NO");
		
		return sReturn;
	}
	
	
	/**
	 * Same rule as formatValueCheckAlarmRoja, with 'AMA' as the only yes value.
	 */
	private static String formatValueCheckAlarmAma(String sValue, ResourceBundle oBundle) {
		String sReturn = oBundle.getString("NO");
	
		if( "AMA".equals( sValue)) {
			sReturn = oBundle.getString("SI");
		}
		else sReturn = oBundle.getString("NO");
		
		return sReturn;
	}
	
	
	/**
	 * The last branch returns unknown codes untouched, so a value such as 'S' appears as 'S'
	 * rather than as SI or NO.
	 */
	private static String formatValueCheck(String sValue, ResourceBundle oBundle) {
		String sReturn = oBundle.getString("NO");
		
		if( sValue == null) {
			sReturn = oBundle.getString("NO");
		}
		else {
			if( "null".equals( sValue )) {
				sReturn = oBundle.getString("NO");
			}
			else if( "1".equals( sValue)) {
				sReturn = oBundle.getString("SI");
			}
			else if( "0".equals( sValue)) {
				sReturn = oBundle.getString("NO");
			}
			else {
				sReturn = sValue;
			}
		}

		return sReturn;
	}
	
	
	/**
	 * Takes java.util.Date so that the java.sql.Date values from getDate fit directly. A null date
	 * gives empty text, and any other date is formatted with sPattern by
	 * CenBdiDateFunctionsHelper.
	 */
	private static String formatValueDate(java.util.Date sValue, String sPattern) {
		String sReturn ="";
		
		if( (sValue == null)  ) {
			sReturn = "";
		}
		else {
			sReturn = CenBdiDateFunctionsHelper.convertDateToString( sValue, sPattern);
	   }
	
		return sReturn;
	}
	
	
	/**
	 * Builds a new DecimalFormat on every call. It uses the default locale's symbols, so the
	 * decimal and grouping marks depend on the JVM; for example, '#,##0.00' formats 1234.5 as
	 * '1,234.50' under an English locale.
	 */
	private String formatValueDouble(double sValue) throws ParseException {
		
		DecimalFormat decimalFormat = new DecimalFormat( this.getPatternDecimal() );
		
		return decimalFormat.format( sValue );
	}
	

	//==============================================================
	public byte[] generateCsv( StringBuffer sTextFile) throws IOException  {
		byte[] bdata = null;
		
		// getBytes without a charset encodes with the platform default, so accented labels come
		// out according to the JVM's setting.
		bdata = sTextFile.toString().getBytes();
		return bdata;
	}	
	
	
	/**
	 * Serialises the whole workbook into memory and returns the bytes. The bytes capture the
	 * workbook as it stands at this call, so applyStyle has to run before it.
	 */
	public byte[] generateXls(Workbook fWorkbook) throws IOException {
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fWorkbook.write(out);
	    
		byte []bdata = out.toByteArray();
		
		return bdata;
	}
	
	
	//--Methods Private
	private CellStyle getCellStyleDateGen() {
		return cellStyleDateGen;
	}
	
	
	private CellStyle getCellStyleDouble() {
		return cellStyleDouble;
	}
	
	
	private CellStyle getCellStyleHeader() {
		return cellStyleHeader;
	}
	
	
	//===================================================
	/**
	 * Gets the value parameter.
	 * @param Long codParameter
	 * @return Boolean
	 * @throws SQLException
	 */
	private boolean getValueParam( Long codParameter, Connection conn) throws SQLException {
		// Only the exact text 'SI' turns a parameter on; 'si', 'S' or an absent parameter give
		// false. A SQLException is logged with the parameter code and rethrown, so the constructor
		// fails instead of falling back to false.
		boolean sReturn                        = false;
		CenmanParametrizacionInstalc objParameInstalc   = null;
		
		try {		
			//permite recuperar el valor del parametro
			objParameInstalc = CenmanParametrizacionInstalc.read( conn, codParameter);	
			
			if( objParameInstalc == null) {
				Log.getInstance().error( "getValueParam --> El parámetro: " + codParameter +
				        		             " no esta configurada en la tabla CenmanParametrizacionInstalc");
				sReturn = false;
				}
			else sReturn = objParameInstalc.getValor().equals("SI");
			
		} catch( SQLException e ) {
			Log.getInstance().error( "getValueParam --> Error al recuperar el valor del parámetro: " + codParameter);
		    throw e;
		}
		
		return sReturn;
	}
		
	
	//==========================================================		
	//--Method Getter
	public String getPatternDate() {
		return patternDate;
	}
	
	
	public String getPatternDecimal() {
		return patternDecimal;
	}
	
	
	public String getSeparador() {
		return separador;
	}


	/**
	 * Reads the static field, so the result is whatever the most recently built or configured
	 * instance set.
	 */
	public String getPatternDateGeneration() {
		return this.patDatGeneration;
	}
	
	
	/**
	 * Unboxes the static Boolean. A helper made with the no-argument constructor throws
	 * NullPointerException here until setActiveFinancialYear has been called.
	 */
	public boolean isActiveFinancialYear() {
	   return this.actFinYear;	
	}
	
	
	/**
	 * The same unboxing rule holds for this flag and for the Gama and estimate flags below: each
	 * must be set first.
	 */
	public boolean isActiveOTParada() {
		return activeOTParada;
	}
	
	
	public boolean isActiveGama() {
		return activeGama;
	}
	
	
	public boolean isActiveFieldPrev() {
		return activeFieldPrev;
	}	
	

	//--Method Setter
	public void setPatternDate(String patternDate) {
		this.patternDate = patternDate;
	}

	
	public void setPatternDecimal(String patternDecimal) {
		this.patternDecimal = patternDecimal;
	}

	
	public void setSeparador(String separador) {
		this.separador = separador;
	}	

	
	public CellStyle getCellStyleDate() {
		return cellStyleDate;
	}

	
	/**
	 * Writes the static field, which changes the generation-date pattern for every instance. A
	 * style already built keeps the data format it was created with.
	 */
	public void setPatternDateGeneration(String patDateGeneration) {
		this.patDatGeneration = patDateGeneration;
	}

	
	/**
	 * Also writes a static field shared by all instances, so the financial-year column appears or
	 * disappears for every helper still writing.
	 */
	public void setActiveFinancialYear(Boolean actFinancialYear) {
		this.actFinYear = actFinancialYear;
	}


	public void setActiveOTParada(Boolean activeOTParada) {
		this.activeOTParada = activeOTParada;
	}


	public void setActiveGama(Boolean activeGama) {
		this.activeGama = activeGama;
	}


	public void setActiveFieldPrev(Boolean activeFieldPrev) {
		this.activeFieldPrev = activeFieldPrev;
	}

}
