/*
 * Writes the table-type contents of a stored report configuration into an iText PDF Document.
 * printTableContents loads the configuration's active title, table, cross, cell and hourly
 * contents in ORDEN order and handles page size and page breaks. It prints each title as a
 * one-cell table, and each other content as a caption followed by the table built through
 * createContentTable. Columns and subcolumns are read from configuration tables; for the OPE
 * module columns are first repeated per module or group of the element tree, and subcolumns are
 * kept in a HashMap keyed by column id. createTypeTable then sends each content to the normal,
 * alarm, cross, cell or hourly builder, whose values come from
 * CenBdiReportGenericValuesInterface.obtainDataGenericReport and are placed into iText Tables by
 * explicit row and column positions. Every method is static and the class keeps no fields, so
 * state travels only through parameters such as the subcolumn map and the hourly values object.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericRowData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericValues;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericValuesInterface;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportTableHourlyValues;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgColumna;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgSubcolumna;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeConfiguracion;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeContenido;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeDatosSubcolum;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.awt.Color;
import java.awt.Point;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Holds only static methods and no fields, so each call depends only on its arguments and on what
 * is read through the given connection; printTableContents is the entry point that drives all the
 * private builders below.
 */
public class CenBdiReportGenericHelperContents {


  /** print in report the content Table */
  protected static void printTableContents(final Connection conn,
      final long idInformeConf, final Document doc,
      final ArrayList aIdInformeContTitle, final Date fechaInicio,
      final Date fechaFin, final long idNodoRef, final String codFunGru, final Hashtable htTreeContents,final String sCodCentral, final String sCodModulo,
      final String sCodGrupo, final long idGraFam, final String desGraFam)
      throws CenBusinessRuleException, SQLException, DocumentException {
    // The configuration supplies the vertical flag, which decides which orientation counts as
    // normal. It also supplies the module code, which later selects how columns are built and
    // which table types are printed.
    final CenbdtInformeConfiguracion pInfCon = CenbdtInformeConfiguracion.read(
        conn, idInformeConf);
    CenbdtInformeContenido pInfContent = null;
    int vSize = 0;
    boolean booTotal = false;
    // This variable is for control page horientation
    boolean booApaisado = false;
    // The filter keeps contents of this configuration whose type is title, table, cross table,
    // cell table or hourly table and whose ACTIVO flag is 1; the id and the type codes are
    // concatenated straight into the criteria text.
    final StringBuffer sbSQL = new StringBuffer();
    sbSQL.append("ID_INFORME_CONF = " + idInformeConf);
    sbSQL.append(" AND ");
    sbSQL.append('(');
    sbSQL.append("ID_TIPO_CONTENIDO = ");
    sbSQL.append("'" + CenBdiShared.getTipoContenidoTabla() + "'");
    sbSQL.append(" OR ");
    sbSQL.append("ID_TIPO_CONTENIDO = ");
    sbSQL.append("'" + CenBdiShared.getTipoContenidoTablaCruzada() + "'");
    sbSQL.append(" OR ");
    sbSQL.append("ID_TIPO_CONTENIDO = ");
    sbSQL.append("'" + CenBdiShared.getTipoContenidoTablaCelda() + "'");
    sbSQL.append(" OR ");
    sbSQL.append("ID_TIPO_CONTENIDO = ");
    sbSQL.append("'" + CenBdiShared.getTipoContenidoTitulo() + "'");
    sbSQL.append(" OR ");
    sbSQL.append("ID_TIPO_CONTENIDO = ");
    sbSQL.append("'" + CenBdiShared.getTipoContenidoTablaHoraria() + "'");
    sbSQL.append(')');
    sbSQL.append(" AND ");
    sbSQL.append(" ACTIVO = 1");
    // At most the first two elements are used, and each must be a Long or the cast throws
    // ClassCastException. For a list holding 7 and 9 the filter gains "AND ID_INFORME_CONTENIDO <>
    // 7 AND ID_INFORME_CONTENIDO <> 9"; further elements are ignored.
    if (aIdInformeContTitle != null && !aIdInformeContTitle.isEmpty()) {
      // Se excluye el contenido de título indicado
      sbSQL.append(" AND ID_INFORME_CONTENIDO <> " + (Long) aIdInformeContTitle.get(0));
      if (aIdInformeContTitle.size() > 1) {
        // En aIdInformeContTitle hay 2 long con ids a excluir
        sbSQL.append(" AND ID_INFORME_CONTENIDO <> " + (Long) aIdInformeContTitle.get(1));
      }
    }
    // Ascending ORDEN fixes the print order, and the loop below relies on it to know whether the
    // previously printed content was landscape.
    final List vContent = CenbdtInformeContenido.search(conn, sbSQL.toString(),
        "ORDEN ASC");
    vSize = vContent.size();
	// Taken once, so that every caption and title expanded in this call sees the same current
	// date.
	Date actualDate = new Date(new java.util.Date().getTime());
    for (int i = 0; i < vSize; i++) {
      pInfContent = (CenbdtInformeContenido) vContent.get(i);
      booTotal = pInfContent.getTotal();
      // In iText a new page size applies only from the next page, so each size change here is
      // paired with newPage. A landscape content uses rotated A4 when the configuration is
      // vertical and plain A4 otherwise. The first landscape content, at the start or after a
      // normal one, always starts a page; later landscape contents break only when NuevaPagina is
      // set. Example: normal, landscape, landscape without NuevaPagina, normal gives breaks before
      // the second and fourth contents only.
      if (pInfContent.getApaisado() == true) {
        if (pInfCon.getVertical() == true) {
          doc.setPageSize(PageSize.A4.rotate());
        }
        else {
          doc.setPageSize(PageSize.A4);
        }
        if (booApaisado == false) {
          doc.newPage();
        }
        else {
          if (pInfContent.getNuevaPagina() == true) {
            doc.newPage();
          }
        }
        booApaisado = true;
      }
      else {
        // Leaving a landscape run forces a new page in the configuration's normal orientation even
        // when NuevaPagina is false. Between two normal contents the page breaks only on
        // NuevaPagina, and the size is reset then as well.
        if (pInfContent.getNuevaPagina() == true || booApaisado == true) {
          if (pInfCon.getVertical() == true) {
            doc.setPageSize(PageSize.A4);
          }
          else {
            doc.setPageSize(PageSize.A4.rotate());
          }
          doc.newPage();
        }
        booApaisado = false;
      }
      // Title contents get a four-column table holding one cell that spans all four columns, so
      // the expanded title fills the full table width.
      if (pInfContent.getIdTipoContenido().equals(
          CenBdiShared.getTipoContenidoTitulo())) {
        final Table tablaTitulo = CenBdiReportGenericHelper.createTable(4, 0, 0,
            0);
        tablaTitulo.setWidth(100f);
        tablaTitulo.addCell(createContentTitle(conn, pInfContent, fechaInicio,
            fechaFin, actualDate, codFunGru, sCodCentral, sCodModulo, sCodGrupo, desGraFam));
        doc.add(tablaTitulo);
      }
      else {
    	// Descriptions may hold internal functions that replaceValueInternalFunction expands using
    	// the report dates, the current date, the mask and the function-group, plant, module,
    	// group and family values.
    	String strText = CenBdiReportGenericHelper.replaceValueInternalFunction(conn,
    	          pInfContent.getDescripcion(), pInfContent.getMascara(), fechaInicio,
    	          fechaFin, actualDate, codFunGru,sCodCentral, sCodModulo, sCodGrupo, desGraFam);
	      String strTipoContent = pInfContent.getIdTipoContenido();
	      // For hourly contents only the text before the first '#' is printed as the caption, or
	      // the whole text when there is no '#'. When '#' is the first character neither branch
	      // matches and no caption is printed.
	      if (strTipoContent.equals(CenBdiShared.getTipoContenidoTablaHoraria()) ){
	          if( strText.indexOf("#")<0){
	              doc.add(CenBdiReportGenericHelper.createText(strText,
	            	    CenBdiReportGenericHelper.getTamano(pInfContent.getIdEstilo()), true));
	          }else if (strText.indexOf("#")>0){
	             String strTitle = strText.substring(0,strText.indexOf("#"));
	             doc.add(CenBdiReportGenericHelper.createText(strTitle,
	      	    	    CenBdiReportGenericHelper.getTamano(pInfContent.getIdEstilo()), true));
	          }
	      }else{
		    doc.add(CenBdiReportGenericHelper.createText(strText,
		      	    CenBdiReportGenericHelper.getTamano(pInfContent.getIdEstilo()), true));
		      }
        // Every non-title content goes on to build its table after the caption, whatever its type;
        // whether anything is added depends on the module and type checks further down.
        createContentTable(conn, pInfContent, booTotal, doc, pInfCon.getCodModulo(),
            fechaInicio, fechaFin, idNodoRef, htTreeContents, idGraFam, desGraFam, codFunGru);
      }
      
      // A spacer paragraph separates consecutive contents; none is added after the last one.
      if (i + 1 < vSize) {
        doc.add(new Paragraph("  "));
      }
    }
	Log.getInstance().trace("[Generación PDF ] printTableContents");
  }


  /** create table in report depend by entity */
  private static void createContentTable(final Connection conn,
      final CenbdtInformeContenido pInfContent, final boolean booTotal,
      final Document doc, final String codModuloDestino, final Date fechaInicio,
      final Date fechaFin, final long idNodoRef, final Hashtable htTreeContents, final long idGraFam, final String desGraFam, final String codFunGru)
      throws SQLException, DocumentException, CenBusinessRuleException {
    // Columns depend on the target module. MAM uses the configured columns as they are, and OPE
    // repeats them along the element tree. Any other module keeps the empty vector, so no
    // subcolumns are read and createTypeTable prints nothing.
    final HashMap hmSubColumnas = new HashMap();
    Vector vColumns = new Vector();
    int intNumberSubCols;
    if (codModuloDestino.equals(CenBdiShared.getCodModuleMAM()) == true) {
      vColumns = (Vector) getReportColumn(conn, pInfContent.getIdInformeContenido());
    }
    else {
        if (codModuloDestino.equals(CenBdiShared.getCodModuleOPE()) == true) {
          Vector vInitialColumns = (Vector) getReportColumn(conn,
              pInfContent.getIdInformeContenido());
          // replicateColumns returns an empty vector when the reference node is of the level-3
          // type, which leaves the content without columns.
          vColumns = replicateColumns(conn, idNodoRef, vInitialColumns,
              htTreeContents);
        }
      }
    // Fills hmSubColumnas with each column's subcolumns and returns their total count, which a
    // normal table uses as its number of iText columns; it must run before createTypeTable, which
    // reads the map.
    intNumberSubCols = getReportSubColumns(conn, vColumns, hmSubColumnas);
	Log.getInstance().trace("[Generación PDF ] createContentTable");
    createTypeTable(conn, pInfContent, vColumns, hmSubColumnas, booTotal,
        intNumberSubCols, doc, codModuloDestino, fechaInicio, fechaFin, idNodoRef, idGraFam, desGraFam, htTreeContents, codFunGru);
  }


  /** Creates the table according to the content type */
  private static void createTypeTable(final Connection conn,
      final CenbdtInformeContenido pInfContent, final List vColumnas,
      final HashMap hmpSubcols, final boolean booTotal, final int intNumSubcols,
      final Document doc, final String codModuloDestino, final Date fechaInicio,
      final Date fechaFin, final long idNodoRef,final long idGraFam, final String desGraFam, final Hashtable htTreeContents,final String codFunGru)
      throws DocumentException, SQLException, CenBusinessRuleException {
    Date initDateFtt = null;
    Date endDateFtt = null;
    // true when the end date has no format configured
    boolean formatDate = true;
    
    // Both dates are shifted by the content's FechaDesde and FechaHasta expressions. The shifted
    // pair feeds every MAM builder, while the OPE cell table below receives the unshifted dates.
    initDateFtt = formatDate(fechaInicio, pInfContent.getFechaDesde());
    endDateFtt = formatDate(fechaFin, pInfContent.getFechaHasta());
    // The type of the table to print
    final String strTypeTable = pInfContent.getIdTipoContenido();
    if (codModuloDestino.equals(CenBdiShared.getCodModuleMAM()) == true) {
      Log.getInstance().trace("Tipo = " + strTypeTable);
      Log.getInstance().trace("Formato de inicio = " + pInfContent.getFechaDesde());
      Log.getInstance().trace("Fecha de inicio sin formatear = " + fechaInicio);
      Log.getInstance().trace("Fecha de inicio formateada = " + initDateFtt);
      Log.getInstance().trace("Formato de fin = " + pInfContent.getFechaHasta());
      Log.getInstance().trace("Fecha de fin sin formatear = " + SQLLanguageHelper.simpleDateToFullString(fechaFin));
      Log.getInstance().trace("Fecha de fin formateada = " + SQLLanguageHelper.simpleDateToFullString(endDateFtt));
      // The flag is true only when no FechaHasta expression is set; it reaches the value objects
      // through setFormatEndDate.
      if (pInfContent.getFechaHasta() == null || pInfContent.getFechaHasta().equals("")) {
        formatDate = true;
      }
      else {
        formatDate = false;
      }
      if (strTypeTable.equals(CenBdiShared.getTipoContenidoTabla()) == true) {
        // Alarm entities force the total row off and switch the normal builder into alarm mode,
        // which uses the fixed alarm column layout instead of the configured subcolumns.
        if (pInfContent.getIdTipoEntidad().equals(
            CenBdiShared.getBdtReportEntityAlarm()) == true) {
          createNormalTable(conn, pInfContent, vColumnas, hmpSubcols, false,
              intNumSubcols, doc, true, codModuloDestino, initDateFtt,
              endDateFtt, formatDate);
        }
        else {
          createNormalTable(conn, pInfContent, vColumnas, hmpSubcols, booTotal,
              intNumSubcols, doc, false, codModuloDestino, initDateFtt,
              endDateFtt, formatDate);
        }
      }
      else {
        if (strTypeTable.equals(CenBdiShared.getTipoContenidoTablaCruzada()) == true) {
          createCrossTable(conn, pInfContent, vColumnas, hmpSubcols, doc,
              codModuloDestino, initDateFtt, endDateFtt, formatDate);
        }
        else {
          if (strTypeTable.equals(CenBdiShared.getTipoContenidoTablaCelda()) == true) {
            // Cell tables are handed to a separate helper instance created for this call, which
            // gets the tree contents, reference node and function-group code.
            final CenBdiReportGenericHelperCellContents ocHelperCellContents =
                new CenBdiReportGenericHelperCellContents();
            ocHelperCellContents
                .createCellTable(conn, pInfContent, vColumnas, hmpSubcols, intNumSubcols, doc,
                    codModuloDestino, initDateFtt, endDateFtt, idNodoRef, idGraFam, desGraFam, htTreeContents, codFunGru);
          }else{
            if (strTypeTable.equals(CenBdiShared.getTipoContenidoTablaHoraria()) == true) {
              createHourlyTable(conn, pInfContent, vColumnas, hmpSubcols, doc,
                  codModuloDestino, initDateFtt, endDateFtt, formatDate);
            }
          }
        }
      }
    }
    else {
      // For OPE only cell tables produce output; other content types leave just the caption
      // already printed by printTableContents.
      if (codModuloDestino.equals(CenBdiShared.getCodModuleOPE()) == true
          && strTypeTable.equals(CenBdiShared.getTipoContenidoTablaCelda()) == true) {
        final CenBdiReportGenericHelperCellContents ocHelperCellContents =
            new CenBdiReportGenericHelperCellContents();
        ocHelperCellContents.createCellTable(conn, pInfContent, vColumnas,
            hmpSubcols, intNumSubcols, doc, codModuloDestino, fechaInicio,
            fechaFin, idNodoRef, idGraFam, desGraFam, htTreeContents, codFunGru);
      }
    }

  }


  /**
   * Returns a new Date, so the caller's date is not altered here. A null or empty expression
   * returns the copy unchanged; otherwise getMoveDate moves a Calendar set to that date, and its
   * result replaces the copy unless it is null. A malformed expression that raises
   * NumberFormatException is logged and the unshifted copy is returned; any other exception
   * propagates to the caller.
   */
  private static Date formatDate(final Date fechaOrg, final String strForm)
      throws  CenBusinessRuleException
  {
    // Works on a copy of the original date
    Date fechaReturn = new Date(fechaOrg.getTime());
    if (strForm == null || strForm.equals("")) {
      return fechaReturn;
    }

    try {
      Calendar cal = Calendar.getInstance();

      cal.setTime(fechaReturn);
      Timestamp tsFecha=CenBdiBdmEFFormulExprHelper.getMoveDate(cal,strForm);

      if (tsFecha != null) {
        fechaReturn = new Date(tsFecha.getTime());
      }
    }
    catch (final NumberFormatException e) {
      Log.getInstance().trace("Cadena mal formada = " + strForm);
      return fechaReturn;
    }
    return fechaReturn;
  }


  /** Create CrossTable Report */
  private static void createCrossTable(final Connection conn,
                                       final CenbdtInformeContenido pInfContent,
                                       final List vColumnas,
                                       final HashMap hmpSubcols, final Document doc,
                                       final String codModuloDestino,
                                       final Date fechaInicio, final Date fechaFin,
                                       final boolean formatDate)
      throws DocumentException, SQLException, CenBusinessRuleException {
    List vValues = null;
    // Without columns nothing is queried or printed for the cross table.
    if (vColumnas.isEmpty() == false) {
      final String strPeriodicidad = pInfContent.getPeriodicidad();
      vValues = createColumnCrossValues(conn, hmpSubcols, strPeriodicidad,
                                        vColumnas, codModuloDestino,
                                        fechaInicio, fechaFin, formatDate);
      createCrossTbl(vValues, pInfContent, doc, vColumnas, hmpSubcols);
    }
  }


  /** Create Hourly Table */
  private static void createHourlyTable(final Connection conn,
                                        final CenbdtInformeContenido pInfContent,
                                        final List vColumnas,
                                        final HashMap hmpSubcols,
                                        final Document doc,
                                        final String codModuloDestino,
                                        final Date fechaInicio,
                                        final Date fechaFin, final boolean formatDate)
      throws DocumentException, SQLException, CenBusinessRuleException {
    List vValues = null;
    // This one object is filled by prepareDataHourlyToCallInterface and then read by
    // createHourlyTbl for the column window and the day count, so the same instance has to be
    // passed to both calls.
    final CenBdiReportTableHourlyValues oElem=new CenBdiReportTableHourlyValues();
    if (vColumnas.isEmpty() == false) {
      final String strPeriodicidad = pInfContent.getPeriodicidad();
      vValues = createColumnHourlyValues(conn, hmpSubcols, strPeriodicidad,
                                        vColumnas, codModuloDestino,
                                        fechaInicio, fechaFin, formatDate, pInfContent, oElem);
      createHourlyTbl(vValues, pInfContent, doc, vColumnas, hmpSubcols, oElem);
    }
  }

  /** Create Normal Table Report with expecific parameter */
  private static void createNormalTable(final Connection conn,
                                        final CenbdtInformeContenido pInfContent,
                                        final List vColumnas,
                                        final HashMap hmpSubcols,
                                        final boolean booTotal,
                                        final int intNumSubcols,
                                        final Document doc,
                                        final boolean booAlarm,
                                        final String codModuloDestino,
                                        final Date fechaInicio,
                                        final Date fechaFin,
                                        final boolean formatDate) throws
      DocumentException, SQLException, CenBusinessRuleException {

    int iNumberOfRows = 0;
    // The table width in columns is the fixed alarm count in alarm mode, otherwise the total
    // subcolumn count, falling back to 1 when that count is zero.
    int intColsTabla = 1;
    int[] widths = null;
    if (booAlarm == true) {
      intColsTabla = CenBdiShared.getBdtReportAlaNumCols();
    } else {
      if (intNumSubcols != 0) {
        intColsTabla = intNumSubcols;
      }
    }
    Table tabla = null;
    tabla = CenBdiReportGenericHelper.createTable(intColsTabla, 0, 1, 0);
    // The content's PorcentajeAncho sets the table width as a percentage of the available area.
    tabla.setWidth(pInfContent.getPorcentajeAncho());
    tabla.setAlignment(Table.ALIGN_LEFT);

    // Header rows are written first: the column titles, then either the subcolumn titles or the
    // six alarm labels, marked with endHeaders. The data rows are placed after them by explicit
    // positions in printValues.
    if (vColumnas.isEmpty() == false) {
      createTableColumns(vColumnas, hmpSubcols, tabla, booAlarm);
      if (booAlarm == true) {
        widths = createTableAlaSubcols(hmpSubcols, vColumnas, tabla);
      }
      else {
        widths = createTableSubcolumns(vColumnas, hmpSubcols, tabla,
                                       intColsTabla);
      }
      // iText treats these integers as relative weights, so the subcolumn percentages need not add
      // up to exactly 100.
      tabla.setWidths(widths);

      final String strPeriodicidad = pInfContent.getPeriodicidad();

      List vValues = createColumnValues(conn, hmpSubcols, strPeriodicidad,
                                        vColumnas, booAlarm, codModuloDestino,
                                        fechaInicio, fechaFin, formatDate);
      // printValues returns the row count of the first value object, or 0 when fewer than two
      // value objects came back.
      iNumberOfRows = printValues(vValues, tabla, booTotal, booAlarm);
      Log.getInstance().trace("[Generación PDF ] createColumnValues");
    }
    Log.getInstance().trace("[Generación PDF ] createNormalTable");
    // The table is added only when at least one data row was printed, so an empty result leaves no
    // header-only table in the document.
    if (iNumberOfRows > 0) {
      doc.add(tabla);
    }
  }


    /** prepare vListData, to call generic interface */
    private static List prepareDataToCallInterface(final List vDataSubcolumn,
        final HashMap hmapEntidadBySubCol, final String strPeriodicidad,
        final Date fechaInicio, final Date fechaFin, final boolean formatDate)
        throws CenBusinessRuleException {
      CenbdtInformeDatosSubcolum pDatosSubcolumn;
      CenbdtInformeCfgSubcolumna pCfgSubcolumna;
      CenBdiReportGenericValues oElem;
      // Vector that will be returned by function
      final List vReturn = new Vector();
      int intDataSubcolumnSize = vDataSubcolumn.size();
      // Builds one value object per stored subcolumn data row, in the order getListDatosSubColumn
      // returned them: column order, then subcolumn order. The entity id comes from the subcolumn
      // configuration found by subcolumn id in hmapEntidadBySubCol, which holds every id in the
      // list. The remaining fields come from the data row, while the dates, periodicity and
      // end-date flag are the same for every object.
      for (int i = 0; i < intDataSubcolumnSize; i++) {
        // Data configured for an specific subcolumn
        pDatosSubcolumn = (CenbdtInformeDatosSubcolum) vDataSubcolumn.get(i);
        // To get id_entity
        pCfgSubcolumna = (CenbdtInformeCfgSubcolumna) hmapEntidadBySubCol
            .get(new Long(pDatosSubcolumn.getIdSubcolumna()));
        oElem = new CenBdiReportGenericValues();
        oElem.setIdMeasure(new Long(pCfgSubcolumna.getIdEntidad()));
        oElem.setFunctionType(pDatosSubcolumn.getFuncion());
        oElem.setTypeFunctionTotal(pDatosSubcolumn.getIdTipoFuncionTotal());
        oElem.setDateBegin(fechaInicio);
        oElem.setDateEnd(fechaFin);
        oElem.setFormatValue(pDatosSubcolumn.getMascara());
        oElem.setPerColumn(strPeriodicidad);
        oElem.setTextColumn(pDatosSubcolumn.getTextoCelda());
        oElem.setIdEstilo(pDatosSubcolumn.getIdEstilo());
        oElem.setCorrValue(pDatosSubcolumn.getValorCorregido());
        oElem.setFormatEndDate(formatDate);
        vReturn.add(oElem);
      }
      Log.getInstance().trace("[Generación PDF ] prepareDataToCallInterface");
      return vReturn;
    }


    /** prepare vListData, to call generic interface */
    private static List prepareDataHourlyToCallInterface(final List vDataSubcolumn,
        final HashMap hmapEntidadBySubCol, final long iniColum, final long finalColum,
        final Date fechaInicio, final Date fechaFin, final String textoCelda,
        final String periodicity, final CenBdiReportTableHourlyValues oElem)
        throws CenBusinessRuleException {
      CenbdtInformeDatosSubcolum pDatosSubcolumn;
      CenbdtInformeCfgSubcolumna pCfgSubcolumna;
      // Vector that will be returned by function
      final List vReturn = new Vector();
      int intDataSubcolumnSize = vDataSubcolumn.size();
      // Arraylists with function and total Function type
      final ArrayList totalFunctions=new ArrayList();
      final ArrayList nameTotalFunctions=new ArrayList();
      for (int i = 0; i < intDataSubcolumnSize; i++) {
        // Data configured for an specific subcolumn
        pDatosSubcolumn = (CenbdtInformeDatosSubcolum) vDataSubcolumn.get(i);
        // To get id_entity
        pCfgSubcolumna = (CenbdtInformeCfgSubcolumna) hmapEntidadBySubCol
            .get(new Long(pDatosSubcolumn.getIdSubcolumna()));
        // Meaning depends on position. The first data row gives the date mask and header style,
        // and the second the hour mask, time function and hours style. The third gives the
        // measured entity, its function, mask, data style and corrected flag. Each row from the
        // fourth on adds one total function, with its type id and name at the same index of two
        // parallel lists; five rows give two total functions.
        switch (i) {
          case 0:{
            //First
            oElem.setMaskDate(pDatosSubcolumn.getMascara());
            oElem.setStyleHeaders(pDatosSubcolumn.getIdEstilo());
            break;
          }
          case 1: {
            oElem.setMaskHour(pDatosSubcolumn.getMascara());
            oElem.setFunctionTime(pDatosSubcolumn.getFuncion());
            oElem.setStyleHours(pDatosSubcolumn.getIdEstilo());
            break;
          }
          case 2: {
            oElem.setIdEntity(new Long(pCfgSubcolumna.getIdEntidad()));
            oElem.setFunctionType(pDatosSubcolumn.getFuncion());
            oElem.setFormatValue(pDatosSubcolumn.getMascara());
            oElem.setStyleDateTable(pDatosSubcolumn.getIdEstilo());
            oElem.setIsCorrValue(new Boolean(pDatosSubcolumn.getValorCorregido()));
            break;
          }
          default : {
            //from column 4th, are total functions
            totalFunctions.add(pDatosSubcolumn.getIdTipoFuncionTotal());
            nameTotalFunctions.add(pDatosSubcolumn.getFuncion());
          }
        }

      }
      // Total functions, first-cell text, dates, initial column and periodicity are set once after
      // the loop, whatever the number of data rows.
      oElem.setIdTypeFunctionTotal(totalFunctions);
      oElem.setNamesFunctionTotal(nameTotalFunctions);
      oElem.setTextFirstCell(textoCelda);
      oElem.setDateBegin(fechaInicio);
      oElem.setDateEnd(fechaFin);
      oElem.setInitialColumn(new Long(iniColum));
      oElem.setPerColum(periodicity);
      Calendar calBegin=Calendar.getInstance(),calEnd=Calendar.getInstance();
      calBegin.setTime(fechaInicio);
      calEnd.setTime(fechaFin);
      // numdays counts one-day steps from the begin date while it is still before the end date.
      // Equal dates give 0; begin at midnight of day 1 and end at midnight of day 4 give 3; an end
      // at 06:00 on day 4 gives 4.
      int numdays=0;
      while (calBegin.before(calEnd)) {
        numdays++;
        calBegin.add(Calendar.DAY_OF_MONTH, 1);
      }
      oElem.setTotalDays(numdays);
      // The final column is capped at the number of days; for example a window from 20 to 31 over
      // a 28-day period ends at 28.
      if(finalColum>numdays){
        oElem.setFinalColumn(new Long(numdays));
      }else{
        oElem.setFinalColumn(new Long(finalColum));
      }
      Log.getInstance().trace("[Generación PDF ] prepareDataToCallInterface");
      // The returned list holds just the object that was passed in, so the caller's oElem carries
      // every setting made here.
      vReturn.add(oElem);
      return vReturn;
    }


  /** prepare the data for alarm entity */
  private static List prepareDataAlarmInterface(final List vDataSubcolumn,
      final HashMap hmapEntidadBySubCol, final Date fechaInicio,
      final Date fechaFin) {
    CenbdtInformeDatosSubcolum pDatosSubcolumn;
    CenbdtInformeCfgSubcolumna pCfgSubcolumna;
    CenBdiReportGenericValues oElem;
    // Vector that will be returned by function
    final List vReturn = new Vector();
    final int intDataSubcolumnSize = vDataSubcolumn.size();
    // All alarm subcolumns share one value object. hashAlarms maps each entity id to a two-element
    // list of limit and corrected flag, and a repeated entity id keeps only its last entry. The
    // dates and style are set from the first data row. With no data rows the object is still
    // returned, with an empty map and no dates.
    oElem = new CenBdiReportGenericValues();
    final HashMap hashAlarms = new HashMap();
    List listInfoAlarms = null;
    for (int i = 0; i < intDataSubcolumnSize; i++) {
      // Limit and corrected flag for each alarm entity
      listInfoAlarms = new Vector();
      // Data configured for an specific subcolumn
      pDatosSubcolumn = (CenbdtInformeDatosSubcolum) vDataSubcolumn.get(i);
      // To get id_entity
      pCfgSubcolumna = (CenbdtInformeCfgSubcolumna) hmapEntidadBySubCol
          .get(new Long(pDatosSubcolumn.getIdSubcolumna()));
      // The limit passes through Double to long, so any fractional part is dropped; a limit of
      // 12.9 is stored as 12.
      listInfoAlarms.add(new Long(new Double(pDatosSubcolumn.getLimite()).
                                  longValue()));
      // Is corrected
      listInfoAlarms.add(new Boolean(pDatosSubcolumn.
                                     getValorCorregido()));
      hashAlarms.put(new Long(pCfgSubcolumna.getIdEntidad()), listInfoAlarms);
      if(i==0) {
        oElem.setDateBegin(fechaInicio);
        oElem.setDateEnd(fechaFin);
        oElem.setIdEstilo(pDatosSubcolumn.getIdEstilo());
      }
    }
    oElem.setHashAlarms(hashAlarms);
    vReturn.add(oElem);
    Log.getInstance().trace("[Generación PDF ] prepareDataToCallInterface");
    return vReturn;
  }


  /** find the stored data of each subcolumn */
  private static List getListDatosSubColumn(final Connection conn,
                                                    final List vColumnas,
                                                    final HashMap hmapSubColumns,
                                                    final HashMap
                                                    hmapIdEntidadBySubCol) throws
      SQLException {
    List vListSubcolumn = null;
    final List vListDatosSubColumn = new Vector();
    List vAux = new Vector();
    StringBuffer sbSql;
    List vSubCol = null;
    CenbdtInformeCfgSubcolumna pCfgSubcolumna = null;
    CenbdtInformeCfgColumna pCfgColumna = null;
    int nSubCols;
    // For every column in the given order, each subcolumn's data rows are queried and at most the
    // first is kept. A subcolumn without data contributes nothing, so later entries shift forward
    // and the result can be shorter than the subcolumn count. Each subcolumn configuration is also
    // recorded in hmapIdEntidadBySubCol under its id for the prepare methods.
    for (int i = 0; i < vColumnas.size(); i++) {
      pCfgColumna = (CenbdtInformeCfgColumna) vColumnas.get(i);
      // The map must already hold this column id, which getReportSubColumns provides for the same
      // column list. Repeated columns share one id, so each copy reads the list stored under that
      // id and yields the same data rows again.
      vListSubcolumn = (List) hmapSubColumns.get(new Long(
          pCfgColumna.getIdColumna()));
      nSubCols = vListSubcolumn.size();
      sbSql = new StringBuffer();
      for (int k = 0; k < nSubCols; k++) {
        pCfgSubcolumna = (CenbdtInformeCfgSubcolumna) vListSubcolumn.get(k);
        sbSql = new StringBuffer();
        sbSql.append("ID_SUBCOLUMNA=");
        sbSql.append(pCfgSubcolumna.getIdSubcolumna());
        // No ordering is requested, so when several data rows match, which one is kept depends on
        // the order the database returns them in.
        vSubCol = CenbdtInformeDatosSubcolum.search(conn, sbSql.toString(), null);
        if (vSubCol.isEmpty() == false) {
          vAux.add(vSubCol.get(0));
        }
        hmapIdEntidadBySubCol.put(new Long(pCfgSubcolumna.getIdSubcolumna()),
                                  pCfgSubcolumna);
      }
      vListDatosSubColumn.addAll(vAux);
      vAux = new Vector();
    }
    Log.getInstance().trace("[Generación PDF ] getListDatosSubColumn");
    return vListDatosSubColumn;
  }

  /** create  report content table columns and subcolumns */
  private static List createColumnValues(final Connection conn,
                                                 final HashMap hmSubColumnas,
                                                 final String strPeriodicidad,
                                                 final List vColumnas,
                                                 final boolean booAlarm,
                                                 final String codModuloDestino,
                                                 final Date fechaInicio,
                                                 final Date fechaFin,
                                                 final boolean formatDate) throws
      DocumentException, SQLException, CenBusinessRuleException {

    final HashMap hmapIdEntidadBySubCol = new HashMap();
    List vListData = null;
    List vDataSubcolumn = null;
    vDataSubcolumn = getListDatosSubColumn(conn, vColumnas, hmSubColumnas,
                                           hmapIdEntidadBySubCol);
    // Alarm contents merge all subcolumns into one request object, while other contents send one
    // object per subcolumn. Either list goes with the module code to obtainDataGenericReport,
    // whose result the printing methods read by position.
    if (booAlarm == true){
    	vListData = prepareDataAlarmInterface(vDataSubcolumn, hmapIdEntidadBySubCol,
    		  fechaInicio, fechaFin);
    }else{
    	// The list "vListData" will be used to call next generic methods
    	vListData = prepareDataToCallInterface(vDataSubcolumn,
                                         hmapIdEntidadBySubCol,
                                         strPeriodicidad, fechaInicio, fechaFin, formatDate);
    }
    //call to interface
    List vValuesReturn = null;
	  vValuesReturn = CenBdiReportGenericValuesInterface.
		  obtainDataGenericReport(vListData, conn, codModuloDestino);
    Log.getInstance().trace("[Generación PDF ] obtainDataGenericReport");
    return vValuesReturn;
  }


  /** create  report content table columns and subcolumns */
  private static List createColumnCrossValues(final Connection conn,
                                              final HashMap hmSubColumnas,
                                              final String strPeriodicidad,
                                              final List vColumnas,
                                              final String codModuloDestino,
                                              final Date fechaInicio,
                                              final Date fechaFin,
                                              final boolean formatDate) throws
      DocumentException, SQLException, CenBusinessRuleException {

    final HashMap hmapIdEntidadBySubCol = new HashMap();
    List vListData = null;
    List vDataSubcolumn = null;
    vDataSubcolumn = getListDatosSubColumn( conn, vColumnas,
                                           hmSubColumnas, hmapIdEntidadBySubCol);

      // The list "vListData" will be used to call next generic methods
    vListData = prepareDataToCallInterface(vDataSubcolumn,
                                       hmapIdEntidadBySubCol,
                                       strPeriodicidad, fechaInicio, fechaFin, formatDate);

    //call to interface
    List vValuesReturn = null;
    vValuesReturn = CenBdiReportGenericValuesInterface.
        obtainDataGenericReport(vListData, conn, codModuloDestino);
    Log.getInstance().trace("[Generación PDF ] createColumnCrossValues");
    return vValuesReturn;
  }


  /** create  report content table columns and subcolumns */
  private static List createColumnHourlyValues(final Connection conn,
                                              final HashMap hmSubColumnas,
                                              final String strPeriodicidad,
                                              final List vColumnas,
                                              final String codModuloDestino,
                                              final Date fechaInicio,
                                              final Date fechaFin,
                                              final boolean formatDate,
                                              final CenbdtInformeContenido pInfContent, final CenBdiReportTableHourlyValues oElem) throws
      DocumentException, SQLException, CenBusinessRuleException {

    final HashMap hmapIdEntidadBySubCol = new HashMap();
    List vListData = null;
    ArrayList columns=null;
    // The hourly column window is computed before the data so that it can be stored in oElem. The
    // text of the first column becomes the first-cell text, so vColumnas must be non-empty, which
    // createHourlyTable checks.
    columns=calculateInitialFinalColumns(conn, pInfContent);
    List vDataSubcolumn = null;
    vDataSubcolumn = getListDatosSubColumn( conn, vColumnas,
                                           hmSubColumnas, hmapIdEntidadBySubCol);

      // The list "vListData" will be used to call next generic methods
    vListData = prepareDataHourlyToCallInterface(vDataSubcolumn,
                                       hmapIdEntidadBySubCol,
                                       ((Long)columns.get(0)).longValue(), ((Long)columns.get(1)).longValue(),
                                       fechaInicio, fechaFin, ((CenbdtInformeCfgColumna)vColumnas.get(0)).getTexto(),
                                       pInfContent.getPeriodicidad(), oElem);

    //call to interface
    List vValuesReturn = null;
    vValuesReturn = CenBdiReportGenericValuesInterface.
        obtainDataGenericReport(vListData, conn, codModuloDestino);
    Log.getInstance().trace("[Generación PDF ] createColumnHourlyValues");
    return vValuesReturn;
  }

  private static ArrayList calculateInitialFinalColumns(Connection conn,
      CenbdtInformeContenido pInfContent)
      throws CenBusinessRuleException, SQLException {
  	ArrayList result=new ArrayList();
    // Looks at the other active hourly contents of the same configuration whose ORDEN is not after
    // this one, nearest first, to find where this content's columns start within a run of hourly
    // contents.
    final StringBuffer sbSQL = new StringBuffer();
    sbSQL.append("ID_INFORME_CONF = " + pInfContent.getIdInformeConf());
    sbSQL.append(" AND ");
    sbSQL.append("ID_TIPO_CONTENIDO = ");
    sbSQL.append("'" + CenBdiShared.getTipoContenidoTablaHoraria() + "'");
    sbSQL.append(" AND ");
    sbSQL.append(" ACTIVO = 1");
    sbSQL.append(" AND ");
    sbSQL.append(" ORDEN <= "+pInfContent.getOrden());
    sbSQL.append(" AND ");
    sbSQL.append(" ID_INFORME_CONTENIDO != "+pInfContent.getIdInformeContenido());
    final List vContent = CenbdtInformeContenido.search(conn, sbSQL.toString(),
        "ORDEN DESC");
    int vSize = vContent.size();
    long ordenActual=pInfContent.getOrden(),columnaInicial=0,columnaFinal=0;
    String codGrupoActual=pInfContent.getDescripcion();
    CenbdtInformeContenido infContActual=null;
    // A content counts only if it sits exactly i+1 positions before the current ORDEN and its
    // description contains the current description; each counted content adds its column count to
    // the start. Example: current ORDEN 5 with 10 columns and matching contents at 4 with 8 and at
    // 3 with 6 give start 14 and end 24. A missing ORDEN value breaks the alignment, and contents
    // before that gap are then not counted.
    for(int i=0; i<vSize; i++){
      infContActual=(CenbdtInformeContenido) vContent.get(i);
      if(infContActual.getOrden()==ordenActual-(i+1) && infContActual.getDescripcion().indexOf(codGrupoActual)>=0){
        columnaInicial+=infContActual.getNumColumns();
      }
    }
    columnaFinal=columnaInicial+pInfContent.getNumColumns();
    // The result always holds two Longs, start then end, which createColumnHourlyValues reads by
    // index.
    result.add(new Long(columnaInicial));
    result.add(new Long(columnaFinal));
    return result;
  }

  /** print in report the cols values */
  protected static int printValues(final List vCols, final Table tabla,
      final boolean bTotal, final boolean booAlarm) throws DocumentException, CenBusinessRuleException {
    int rowTotal = 0;
    int size=0;
    // Rows are driven by the first value object's row list, and printRowValues writes each row
    // across all value objects; nothing is printed unless there are at least two value objects.
    if (vCols.size() > 1) {
      
      CenBdiReportGenericValues oColumn =
          (CenBdiReportGenericValues) vCols.get(0);
      List vColValues = oColumn.getListRowValues();
      size = vColValues.size();
      for (int i=0; i<size; i++) {
        
    	rowTotal = printRowValues(vCols, tabla, booAlarm, i);
      }
    }
    // The total row goes one matrix row below the last data row that printRowValues reported; with
    // no data rows it lands in matrix row 1.
    if (bTotal == true) {
      printRowTotal(vCols, tabla, rowTotal+1);
    }
    Log.getInstance().trace("[Generación PDF ] printValues");
    return size;
  }


  /**
   * createCrossTbl
   *
   * @param vValuesColumnas List
   * @param pInfContent CenbdtInformeContenido
   * @param doc Document
   * @param vColumnas List
   * @param hmpSubcols HashMap
   */
  private static void createCrossTbl(List vValuesColumnas,
                             final CenbdtInformeContenido pInfContent,
                             final Document doc, final List vColumnas,
                             final HashMap hmpSubcols) throws DocumentException {
    CenBdiReportGenericRowData oData = null;
    CenBdiReportGenericValues oColumn = null;
    String strValue = null;
    List vColValues = null;
    // The first value object supplies one row title per row, and the others supply the cell
    // values. Each row becomes a caption, its own small table and an empty paragraph. The optional
    // total block passes row -1, which makes printCrossValues read each object's total instead of
    // a row value.
    if (vValuesColumnas.size() > 1) {
          oColumn = (CenBdiReportGenericValues) vValuesColumnas.get(0);
      vColValues = oColumn.getListRowValues();
      int size = vColValues.size();
      for (int i = 0; i < size; i++) {
        //Data of Row title
        oData = (CenBdiReportGenericRowData) vColValues.get(i);
        strValue = oData.getRowValue();
        doc.add(CenBdiReportGenericHelper.createText(strValue, CenBdiReportGenericHelper.
            getTamano(pInfContent.getIdEstilo()), false));
        //Crating cross column - subcolumn tables
        doc.add(createCrossTables(vColumnas, hmpSubcols, vValuesColumnas, i,
                                  pInfContent.getPorcentajeAncho()));
        doc.add(new Paragraph());
      }
      if (pInfContent.getTotal() == true) {
        //Processing total row. -1 row indicaes that is the row total
        doc.add(CenBdiReportGenericHelper.createText("TOTAL", CenBdiReportGenericHelper.
            getTamano(pInfContent.getIdEstilo()), false));
        doc.add(createCrossTables(vColumnas, hmpSubcols, vValuesColumnas, -1,
                                  pInfContent.getPorcentajeAncho()));
      }
    }
    Log.getInstance().trace("[Generación PDF ] createCrossTbl");
  }


  /**
   * createHourlyTbl
   *
   * @param vValuesColumnas List
   * @param pInfContent CenbdtInformeContenido
   * @param doc Document
   * @param vColumnas List
   * @param hmpSubcols HashMap
   */
  private static void createHourlyTbl(List vValuesColumnas,
                             final CenbdtInformeContenido pInfContent,
                             final Document doc, final List vColumnas,
                             final HashMap hmpSubcols, final CenBdiReportTableHourlyValues oElem) throws DocumentException, CenBusinessRuleException {
    Table tabla = null;
    CenBdiReportGenericRowData oData = null;
    CenBdiReportGenericValues oColumn = null;
    String strValue = null;
    List vColValues = null;
    // One table column per hourly column in the window, counting both ends; a window from 14 to 24
    // gives 11 columns.
    tabla = CenBdiReportGenericHelper.createTable((int) (oElem.getFinalColumn().longValue() - oElem.getInitialColumn().longValue())+1, 0, 1, 0);
    tabla.setWidth(pInfContent.getPorcentajeAncho());
    tabla.setAlignment(Table.ALIGN_LEFT);
    int a = 0, b, size;
    Cell cell;
    size = vValuesColumnas.size();
    // Printed only when the window starts before the end of the period and values exist. Cells are
    // added in reading order: for each row of the first value object, one cell per value object,
    // and an object shorter than that row gets an empty cell. The first object always has the row,
    // so oData is set before any empty cell reuses its style.
    if (oElem.getInitialColumn() < oElem.getTotalDays() && size > 0) {
      CenBdiReportGenericValues bdiReportGenericValues = (CenBdiReportGenericValues)vValuesColumnas.get(0);
      List list=bdiReportGenericValues.getListRowValues();
      for (a = 0; a < list.size(); a++) {
	  for (b = 0; b < size; b++) {
	    oColumn = (CenBdiReportGenericValues) vValuesColumnas.get(b);
            vColValues = oColumn.getListRowValues();
            if (vColValues.size() > a) {//This is for some columns whith data and others empty
              oData = (CenBdiReportGenericRowData) vColValues.get(a);
              strValue = oData.getRowValue();
              cell = CenBdiReportGenericHelper.createTextCell(strValue, 1, oData.getIdEstilo());
              // Border value 15 combines the top, bottom, left and right flags, so the cell is
              // boxed on all four sides.
              cell.setBorder(15);
              tabla.addCell(cell);
            }else{
              cell = CenBdiReportGenericHelper.createTextCell("", 1, oData.getIdEstilo());
              cell.setBorder(15);
              tabla.addCell(cell);
            }
          }
      }
      doc.add(tabla);
    }
    Log.getInstance().trace("[Generación PDF ] createHourlyTbl");
  }
  /**
   * createCrossTables
   *
   * @param vColumnas List
   * @param hmpSubcols HashMap
   * @param vValuesColumnas List
   * @param intRowToObtain int
   * @return Table
   */
  private static Table createCrossTables(List vColumnas, HashMap hmpSubcols,
                                  List vValuesColumnas,
                                  int intRowToObtain, long width) throws DocumentException {

    CenbdtInformeCfgColumna columnasTabla = null;
    CenbdtInformeCfgSubcolumna pCfgSubcolumna = null;
    Cell cell = null;
    final int vSizeColumnas = vColumnas.size();
    float[] widths = null;
    int nCont = 0, nSubCols = 0;
    int intPercent = 0;
    float intPercentTotal = 0;
    // One table column per configured column, with the column titles added to the first row in
    // order.
    Table tableCross = new Table(vColumnas.size());

    tableCross.setAlignment(Table.ALIGN_LEFT);
    tableCross.setWidth(width);
    tableCross.setPadding(1);
    widths = new float[vSizeColumnas];

    List vListSubcolumn;
    for (int j = 0; j < vSizeColumnas; j++) {
      columnasTabla = (CenbdtInformeCfgColumna) vColumnas.get(j);
      vListSubcolumn = (List) hmpSubcols.get(new Long(columnasTabla.getIdColumna()));
      // The first column takes the width of its first subcolumn only, while each later column gets
      // the sum of its subcolumn widths; nCont tracks the next free slot in widths.
      if (j == 0) {
        if (vListSubcolumn !=null && !vListSubcolumn.isEmpty()){
          pCfgSubcolumna = (CenbdtInformeCfgSubcolumna) vListSubcolumn.get(j);
          widths[j] = (new Long(pCfgSubcolumna.getPorcentajeAncho())).intValue();
          nCont = 1;
          intPercentTotal = widths[j];
        }
      }
      else {
        // Width of the column is the sum of its subcolumns
        nSubCols = vListSubcolumn.size();
        intPercent = 0;
        for (int k = 0; k < nSubCols; k++) {
          pCfgSubcolumna = (CenbdtInformeCfgSubcolumna)
              vListSubcolumn.get(k);
          intPercent += (new Long(pCfgSubcolumna.getPorcentajeAncho())).intValue();
        }
        widths[nCont] = intPercent;
        intPercentTotal += widths[nCont];
        nCont++;

      }
      cell = CenBdiReportGenericHelper.createTextCell(columnasTabla.getTexto(),
          1,
          columnasTabla.getIdEstilo());
      cell.setBorder(15);
      tableCross.addCell(cell);
    }

    // After the loop columnasTabla is the last configured column, so that column's subcolumns
    // supply the row labels of this table.
    createCrossRows(hmpSubcols, tableCross, columnasTabla.getIdColumna(),
                    vValuesColumnas, intRowToObtain);
    // Widths are rescaled to percentages of their sum; widths of 10 and 30 become 25 and 75.
    for (int i = 0; i < widths.length; i++) {
    	//Normalize 100% for table.Because now columns are a subcolumn
    	widths[i] =(widths[i]/intPercentTotal)*100;
    }
    tableCross.setWidths(widths);
    return tableCross;
  }


/**
 * createCrossRows
 *
 * @param hmpSubcols HashMap
 * @param tableCross Table
 * @param idColumna long
 * @param vValuesColumnas List
 * @param intRowToObtain int
 */
private static void createCrossRows(HashMap hmpSubcols, Table tableCross,
                                    final long idColumna,
                                    List vValuesColumnas,
                                    int intRowToObtain)
    throws DocumentException {
  int nSubCols = 0;
  nSubCols = createTableCross(hmpSubcols, tableCross, idColumna);
  printCrossValues(vValuesColumnas, tableCross,intRowToObtain, nSubCols);
}


/**
 * createTableCross
 *
 * @param hmpSubcols HashMap
 * @param tableCross Table
 * @param idColumna long
 * @return int
 */
private static int createTableCross(HashMap hmpSubcols, Table tableCross,
                                    final long idColumna)
    throws DocumentException {
  CenbdtInformeCfgSubcolumna pCfgSubcolumna = null;
  Cell cell = null;
  List vListSubcolumn = (List) hmpSubcols.get(new Long(idColumna));
  final int nSubCols = vListSubcolumn.size();
  for (int k = 0; k < nSubCols; k++) {
    pCfgSubcolumna = (CenbdtInformeCfgSubcolumna)
                     vListSubcolumn.get(k);
    cell = CenBdiReportGenericHelper.createTextCell(pCfgSubcolumna.getTexto(),
        1,
        pCfgSubcolumna.getIdEstilo());
    cell.setBorder(15);
    // The first coordinate of Point is the row, so subcolumn k is labelled in row k+1 of the first
    // table column, one label per row beneath the column titles.
    tableCross.addCell(cell, new Point(k + 1, 0)); //Subcolumns will be always first row
  }
  return nSubCols;
}


  /**
   * printCrossValues
   *
   * @param vValuesColumnas List
   * @param tableCross Table
   * @param intRowToObtain int
   */
  private static void printCrossValues(List vValuesColumnas, Table tableCross,
                                       int intRowToObtain, int intNumSubCols) throws DocumentException {
    CenBdiReportGenericRowData oData = null;
    CenBdiReportGenericValues oColumn = null;
    String strValue = null;
    List vColValues = null;
    List vValuesToPrint=new Vector();
    //Arrange the columns data
    int sizeSubcols = vValuesColumnas.size();
    // Value objects from index 1 on are gathered, each giving its value at the requested row, or
    // its total when the row is -1. Each of them must have that row.
    for (int i = 1; i < sizeSubcols; i++) {
      //Data of columns(and subcolumn, they are the same)
      oColumn = (CenBdiReportGenericValues) vValuesColumnas.get(i);
      vColValues = oColumn.getListRowValues();
      if (intRowToObtain != -1) {
        //Processing row matrix data.
        oData = (CenBdiReportGenericRowData) vColValues.get(intRowToObtain);
        strValue = oData.getRowValue();
      } else {
        strValue = oColumn.getTotalValue();
      }
      vValuesToPrint.add(strValue);
    }
    Cell cell=null;
    //Start in 1,1 because in 0,0 cell there is title row cross table.
    //Also reference in row is the same as: reference - subcolumn table.
    int x=1,y=1;
    // Values fill the grid column by column below the titles. With two subcolumns the first four
    // values go to rows 1 and 2 of column 1, then rows 1 and 2 of column 2. Every value cell uses
    // the style of the last value object read above.
    int size=vValuesToPrint.size();
    for (int j = 0; j < size; j++) {
      strValue = (String)vValuesToPrint.get(j);
      cell = CenBdiReportGenericHelper.createTextCell(strValue, 1,
          oColumn.getIdEstilo());
      cell.setBorder(15);
      tableCross.addCell(cell,new Point(y,x));
      if(y == intNumSubCols) {
        x++;
        y = 1;
      } else {
        y++;
      }
    }
    Log.getInstance().trace("[Generación tabla Cruzada ] printCrossValues");
  }


  /**
   * printRowTotal
   *
   * @param vCols List
   * @param tabla Table
   * @param rowTotal int
   */
  private static void printRowTotal(final List vCols, final Table tabla,
                                    final int rowTotal) throws DocumentException {
	int size = vCols.size();
	CenBdiReportGenericValues oColumn = null;
	Cell subCell = null;
    String strValue = null;
	// One light grey cell per value object, placed at matrix row rowTotal and at the same column
	// index as in the data rows; a null total prints as an empty cell.
	for (int ii = 0; ii < size; ii++) {
      oColumn = (CenBdiReportGenericValues) vCols.get(ii);
	  if (oColumn.getTotalValue() != null) {
		strValue = oColumn.getTotalValue();
	  } else {
		strValue = "";
	  }
	  subCell = CenBdiReportGenericHelper.createTextCell(strValue, 1,
	      oColumn.getIdEstilo());
	  subCell.setBackgroundColor(Color.lightGray);
	  tabla.addCell(subCell, new Point(rowTotal, ii));
	}
  }


  /**
   * printRowValues
   *
   * @param vCols List
   * @param tabla Table
   * @param booAlarm boolean
   * @param row int
   */
  private static int printRowValues(final List vCols, final Table tabla,
                                    final boolean booAlarm, final int row) throws DocumentException, CenBusinessRuleException {
    final int size = vCols.size();
    int fila = 0, col = 0;
    CenBdiReportGenericValues oColumn = null;
    CenBdiReportGenericRowData oData = null;
    List vColValues = null;
    String strValue = null;
    Cell subCell = null;
    for (int ii = 0; ii < size; ii++) {
      oColumn = (CenBdiReportGenericValues) vCols.get(ii);
      vColValues = oColumn.getListRowValues();
      // Every value object must hold at least row+1 entries, otherwise get throws
      // IndexOutOfBoundsException.
      oData = (CenBdiReportGenericRowData) vColValues.get(row);
      // The matrix row is the data's row number plus 3, so row number 0 lands in matrix row 3; the
      // returned value is the row used by the last value object.
      fila = (new Long(oData.getRowNum())).intValue() + 1;
      col = ii;
      strValue =  oData.getRowValue();
      if (booAlarm == true) {
        // Alarm tables ignore the configured styles. Column 0 uses the date style, columns 1 and 5
        // the text style, and the rest the number style, matching the date, description and range
        // labels of the alarm header.
        if (col == 1 || col == 5) {
          subCell = CenBdiReportGenericHelper.createTextCell(strValue, 1,
              (new Integer(CenBdiShared.getBdtReportStyleText())).intValue());
        } else if (col == 0) {
          subCell = CenBdiReportGenericHelper.createTextCell(strValue, 1,
              (new Integer(CenBdiShared.getBdtReportStyleDate())).intValue());
        } else {
          subCell = CenBdiReportGenericHelper.createTextCell(strValue, 1,
              (new Integer(CenBdiShared.getBdtReportStyleNumber())).intValue());
            }
      } else {
        subCell = CenBdiReportGenericHelper.createTextCell(strValue, 1,
            oColumn.getIdEstilo());
      }
      fila = fila + 2;
      tabla.addCell(subCell, new Point(fila, col));
    }
    return fila;
  }


  /** Create the column and corresponding subcolumn */
  private static int[] createTableSubcolumns(final List vColumns,
      final HashMap hmSubColumnas, final Table tabla, final int intNumSubcols)
      throws DocumentException {
    // Widths follow the same column-then-subcolumn order as the header cells, so widths[i] belongs
    // to the i-th table column. The array size must be at least the total subcolumn count, or the
    // indexing overruns.
    int[] widths = new int[intNumSubcols];
    Cell cell;
    CenbdtInformeCfgSubcolumna subColumnasTabla;
    CenbdtInformeCfgColumna pColumn;
    List vListSubcolumnas=null;
    int intNumSubCol;
    int colSize=vColumns.size();
    int iterator=0;
    for (int k = 0; k < colSize; k++) {
      pColumn = (CenbdtInformeCfgColumna) vColumns.get(k);
      final long idColumn = pColumn.getIdColumna();
      vListSubcolumnas = (List) hmSubColumnas.get(new Long(idColumn));
      intNumSubCol = vListSubcolumnas.size();
      for (int i = 0; i < intNumSubCol; i++) {
        subColumnasTabla = (CenbdtInformeCfgSubcolumna) vListSubcolumnas.get(i);
        cell = CenBdiReportGenericHelper.createTextCell(subColumnasTabla.
            getTexto(), 1, subColumnasTabla.getIdEstilo());
        widths[iterator]=(new Long(subColumnasTabla.getPorcentajeAncho())).intValue();
        iterator++;
        cell.setBorder(15);
        tabla.addCell(cell);
      }
    }
    // endHeaders marks the rows added so far as the table header, which iText repeats when the
    // table continues on a new page.
    tabla.endHeaders();
    Log.getInstance().trace("[Generación PDF ] createTableSubcolumns");
    return widths;
  }


  /** create the table for alarm column and subcolumn depend by percent */
  private static int[] createTableAlaSubcols(final HashMap hmSubColumnas,
                                             final List vColumns,
                                             final Table tabla) throws
      DocumentException, CenBusinessRuleException {
    int[] widths = new int[CenBdiShared.getBdtReportAlaNumCols()];
    Cell cell;
    CenbdtInformeCfgSubcolumna subColumnasTabla = null;
    CenbdtInformeCfgColumna pColumn = null;
    List vListSubcolumnas = null;
    int intNumSubCol;
    // Only the first configured column is read, and only for the style of its first subcolumn. The
    // six labels and their widths, 15, 25, 15, 15, 15, 15, summing to 100, are fixed. If that
    // column has no subcolumns, no labels are added and every width stays 0. The array must have
    // at least six slots.
    for (int k = 0; k < 1; k++) {
      pColumn = (CenbdtInformeCfgColumna) vColumns.get(k);
      final long idColumn = pColumn.getIdColumna();
      vListSubcolumnas = (List) hmSubColumnas.get(new Long(idColumn));
      intNumSubCol = vListSubcolumnas.size();
      if (intNumSubCol > 0) {
        subColumnasTabla = (CenbdtInformeCfgSubcolumna) vListSubcolumnas.get(0);
        //1st
        cell = CenBdiReportGenericHelper.createTextCell(CenBdiShared.
            getBdtReportTextAlaDate(), 1, subColumnasTabla.getIdEstilo());
        widths[0] = 15;
        cell.setBorder(15);
        tabla.addCell(cell);
        //2nd
        cell = CenBdiReportGenericHelper.createTextCell(CenBdiShared.
            getBdtReportTextAlaDesc(), 1, subColumnasTabla.getIdEstilo());
        widths[1] = 25;
        cell.setBorder(15);
        tabla.addCell(cell);
        //3rd
        cell = CenBdiReportGenericHelper.createTextCell(CenBdiShared.
            getBdtReportTextAlaValue(), 1, subColumnasTabla.getIdEstilo());
        widths[2] = 15;
        cell.setBorder(15);
        tabla.addCell(cell);
        //4th
        cell = CenBdiReportGenericHelper.createTextCell(CenBdiShared.
            getBdtReportTextAlaMax(), 1, subColumnasTabla.getIdEstilo());
        widths[3] = 15;
        cell.setBorder(15);
        tabla.addCell(cell);
        //5th
        cell = CenBdiReportGenericHelper.createTextCell(CenBdiShared.
            getBdtReportTextAlaAdv(), 1, subColumnasTabla.getIdEstilo());
        widths[4] = 15;
        cell.setBorder(15);
        tabla.addCell(cell);
        //6th
        cell = CenBdiReportGenericHelper.createTextCell(CenBdiShared.
            getBdtReportTextAlaRange(), 1, subColumnasTabla.getIdEstilo());
        widths[5] = 15;
        cell.setBorder(15);
        tabla.addCell(cell);
      }
    }
    tabla.endHeaders();
    Log.getInstance().trace("[Generación PDF ] createTableSubcolumns");
    return widths;
  }


  /**
   * createTableColumns
   *
   * @param vColumnas List
   * @param hmSubColumnas HashMap
   * @param tabla Table
   * @param booAlarm boolean
   * @throws DocumentException
   */
  private static void createTableColumns(final List vColumnas,
                                         final HashMap hmSubColumnas,
                                         final Table tabla,
                                         final boolean booAlarm) throws
      DocumentException, CenBusinessRuleException {
    int intNumSubcolumns = 0;
    Cell cell = null;
    CenbdtInformeCfgColumna columnasTabla = null;
    final int vSizeColumnas = vColumnas.size();
    // Each column title spans as many table columns as it has subcolumns, so the title row lines
    // up above the subcolumn row; in alarm mode a title spans the whole alarm width and so fills a
    // row of its own.
    for (int j = 0; j < vSizeColumnas; j++) {
      columnasTabla = (CenbdtInformeCfgColumna) vColumnas.get(j);
      if (booAlarm == true) {
        intNumSubcolumns = CenBdiShared.getBdtReportAlaNumCols();
      } else {
        // It will return how many subcolumns will will be in the table
        intNumSubcolumns = countSubcolumnsTable(columnasTabla.getIdColumna(),
                                                hmSubColumnas);
      }
      cell = CenBdiReportGenericHelper.createTextCell(columnasTabla.getTexto(),
          intNumSubcolumns, columnasTabla.getIdEstilo());
      cell.setBorder(15);
      tabla.addCell(cell);
    }
    Log.getInstance().trace("[Generación PDF ] createTableColumns");
  }


  /** get the columns for specific report content*/
  private static List getReportColumn(final Connection conn,
                                      final long idInfContent) throws SQLException {
    List vColumnas = null;
    final String strSQL = "ID_INFORME_CONTENIDO = " + idInfContent;
    // Columns of one content in ORDEN order; that order drives every header, width and value
    // position built from them.
    vColumnas = CenbdtInformeCfgColumna.search(conn, strSQL, "ORDEN ASC");
    return vColumnas;
  }


  /** Obtain columns and subcolumns fo report for insert in report
   * in the Table(Initial cell before the iteration) */
  private static int getReportSubColumns(final Connection conn,
                                         final List vColumnas,
                                         final HashMap hmpColumnas) throws
      SQLException {
    List vSubColumnas = new Vector();
    final int nColumnas = vColumnas.size();
    CenbdtInformeCfgColumna columnasTabla = null;
    String strSQL;
    int size = 0;
    String strOrderBy = "ORDEN ASC";
    if (nColumnas > 0) {
      for (int i = 0; i < nColumnas; i++) {
        columnasTabla = (CenbdtInformeCfgColumna) vColumnas.get(i);
        // Subcolumns for specific column:
        strSQL = "ID_COLUMNA=" + columnasTabla.getIdColumna();
        vSubColumnas = CenbdtInformeCfgSubcolumna.search(conn, strSQL, strOrderBy);
        // The total counts the subcolumns of every column, repeated copies included, which sets
        // the column count of a normal table.
        size += vSubColumnas.size();
        Long idCol = new Long(columnasTabla.getIdColumna());

        // A column id seen before, as happens with repeated columns, gets its subcolumns stored
        // under a new key: the highest ID_COLUMNA in the table plus the column's index plus 1.
        // With a maximum of 120, a repeat at index 3 is stored under 124. The index keeps the keys
        // of different repeats apart, and the offset keeps them above existing ids.
        if (hmpColumnas.containsKey(idCol)) {
          // Replicated column: stored under a new key above the maximum id
          double dmax = (
              (Double) CenbdtInformeCfgColumna.maxByCriteria(
              conn, null, "ID_COLUMNA")).doubleValue();
          dmax = dmax + i + 1;
          // BigDecimal.longValue drops any fraction, turning the double sum back into a whole id.
          final BigDecimal bg = new BigDecimal(dmax);
          final long idColNew = bg.longValue();
          hmpColumnas.put(new Long(idColNew), vSubColumnas);
        }
        else {
          hmpColumnas.put(idCol, vSubColumnas);
        }
      }
    }
    return size;
  }


  /**
   * countSubcolumnsTable
   *
   * @param idColumn long
   * @param hmSubColumnas HashMap
   * @return int
   */
  protected static int countSubcolumnsTable(final long idColumn,
                                            final HashMap hmSubColumnas) {
    // The column id must be a key in the map; callers rely on getReportSubColumns having stored
    // it.
    List vSubcolumns = (List) hmSubColumnas.get(new Long(idColumn));
    return vSubcolumns.size();
  }


  /**
   * createContentTitle
   *
   * @param conn Connection
   * @param pInfContent CenbdtInformeContenido
   * @param fInicio Date
   * @param fFin Date
   * @param fActual Date
   * @throws DocumentException
   * @throws CenBusinessRuleException
   * @throws SQLException
   * @return Cell
   */
  private static Cell createContentTitle(final Connection conn,
                                         final CenbdtInformeContenido pInfContent,
                                         final Date fInicio, final Date fFin,
                                         final Date fActual,final String strCodFunGru,
                                         final String sCodCentral, final String sCodModulo, final String sCodGrupo, final String desGraFam)
      throws
      DocumentException, CenBusinessRuleException, SQLException {
    Cell c;
    final String strText = CenBdiReportGenericHelper.replaceValueInternalFunction(conn,
        pInfContent.getDescripcion(), pInfContent.getMascara(), fInicio,
        fFin, fActual, strCodFunGru, sCodCentral, sCodModulo, sCodGrupo, desGraFam);
    // The span of 4 matches the four-column table that printTableContents creates for titles.
    c = CenBdiReportGenericHelper.createTextCell(strText, 4,
        pInfContent.getIdEstilo());
    c.setBorder(15);
    Log.getInstance().trace("[Generación PDF ] createContentTitle");
    return c;

  }

  /**
   * getCodNivelElemento
   *
   * @param conn Connection
   * @param idSecElem long
   * @throws SQLException
   * @return String
   */
  public static String getCodNivelElemento(final Connection conn, final long idSecElem) throws SQLException {

      // Returns the element type code of the node, which replicateColumns compares with the level
      // codes.
      CenbdeElementos cbde = CenbdeElementos.read(conn, idSecElem);
    return cbde.getCodTipoElemento();
  }

  /** Replicates each leveled column once per module or group of the tree */
  public static Vector replicateColumns(Connection conn, final long idNodoRef,
      Vector vColumns, final Hashtable htTreeContents)
      throws SQLException, CenBusinessRuleException {
    Vector vNuevasColumnas = new Vector();
    Vector vExitColumns = new Vector();
    CenbdtInformeCfgColumna columna;
    String sCodNivelColumna, codNivelNodoRef;
    Hashtable htModulos = null;
    Enumeration eCentral;
    Long idModulo;
    Enumeration e;
    Hashtable htGrupos;
    int iNumGrupos;

    codNivelNodoRef = getCodNivelElemento(conn, idNodoRef);
    // A level-3 reference node returns the empty vExitColumns, so the content gets no columns. For
    // other levels, columns without a level code are kept once and leveled columns are repeated.
    // The same column object is added each time, so the repeats share one id.
    if (codNivelNodoRef.equals(CenBdiShared.getCodTipoElementoNivel3()) == false) {
      for (int ii = 0; ii < vColumns.size(); ii++) {
        columna = (CenbdtInformeCfgColumna) vColumns.get(ii);
        if (columna.isNullCodNivelColumna() == false) {
          eCentral = htTreeContents.elements();
          // Only one value of htTreeContents is read: a table from module id to that module's
          // table of groups. With several values, Hashtable enumeration order decides which one is
          // used.
          htModulos = (Hashtable) eCentral.nextElement();
          e = htModulos.keys();

          // A level-2 reference node repeats the column once per group found under that node.
          if (codNivelNodoRef.equals(CenBdiShared.getCodTipoElementoNivel2())) {
            htGrupos = (Hashtable) htModulos.get(new Long(idNodoRef));
            iNumGrupos = htGrupos.size();
            for (int j = 0; j < iNumGrupos; j++) {
              vNuevasColumnas.add(columna);
            }

          } else {
            sCodNivelColumna = columna.getCodNivelColumna();
            // Otherwise a level-2 column is repeated once per module and any other leveled column
            // once per group across all modules; two modules with 3 and 4 groups give 7 copies.
            if (sCodNivelColumna.equals(CenBdiShared.getCodTipoElementoNivel2())) {
              while (e.hasMoreElements()) {
                e.nextElement();
                vNuevasColumnas.add(columna);
              }
            } else {
              while (e.hasMoreElements()) {
                idModulo = (Long) e.nextElement();
                htGrupos = (Hashtable) htModulos.get(idModulo);
                iNumGrupos = htGrupos.size();
                for (int j = 0; j < iNumGrupos; j++) {
                  vNuevasColumnas.add(columna);
                }
              }
            }
          }

        } else {
          vNuevasColumnas.add(columna);
        }
      }
      vExitColumns = vNuevasColumnas;
    }
    return vExitColumns;
  }

}
