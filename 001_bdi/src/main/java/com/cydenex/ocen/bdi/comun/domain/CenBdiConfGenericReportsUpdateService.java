/*
 * Applies one request that edits a stored report configuration tree. Reports hold contents,
 * contents hold columns and rows, columns hold subcolumns, and each subcolumn holds one data entry
 * and a list of cells. The update part is walked from the top down. At each level an action flag
 * chooses insert ("I") or update ("U"), and most levels otherwise just descend to their children
 * under the element's existing id. The delete lists are processed afterwards in a fixed order.
 * Only after both phases does executeBusinessImpl commit and store a result of 0 for getResult;
 * checked failures become CenBusinessRuleException with code -100 and a bundle message.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiReportGenericUpdateHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiReportConfGenericReportsUpdateResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiReportConfGenericReportsUpdateRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiReportConfGenericReportsUpdateResult;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgCelda;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgColumna;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgFila;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgSubcolumna;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeConfiguracion;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeContenido;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeDatosSubcolum;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>Servicio que se encarga de modificar los registros correspondientes a un informe.</p>
 */
public class CenBdiConfGenericReportsUpdateService 
    extends CenBdiStandardService
{
    /**
     * Used both as the exception key and as the bundle key for InvalidRequest and InvalidResult;
     * only the InvalidRequest message is formatted with _INPUT.
     */
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    /**
     * Sole format argument passed to the InvalidRequest message template.
     */
    private static final int _INPUT = 0;
    /**
     * Every converted exception carries this same code, so only the key tells the failure kinds
     * apart.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    /**
     * Key for any SQLException raised in either phase.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _OPERATION = "";
    private static final String _TABLE_NAME = "Cenbdt_InformeXXX";
    
    /**
     * Genera la cadena de información.
     * @return la cadena de información
     */
    public String toString()
    { return ObjectAnalyzer.toString(this, false, true); }
    
    /**
     * Delegates all work to executeBusinessImpl; the result that method stores with
     * setBusinessObject is what getResult later reads back.
     */
    protected void executeBusiness(ExecuteObject object)
        throws CenBusinessRuleException
    {        
        executeBusinessImpl(object);
    }


    /**
     * Runs the update phase, then the delete phase, then commits and publishes the result. Because
     * deletes run after updates, an element that is both updated and listed for deletion in one
     * request is updated first and then deleted. Any of the four caught exceptions stops the
     * sequence before object.commit() and is rethrown as a CenBusinessRuleException. A
     * CenBusinessRuleException raised inside is not caught here and passes through unchanged.
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
    {
        try{

            ICenBdiReportConfGenericReportsUpdateRequest REQUEST = (ICenBdiReportConfGenericReportsUpdateRequest) (ICenBdiReportConfGenericReportsUpdateRequest)object.getRequest();

            // Obtener la parte de actualziación 
            ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate RQ_UPDATES = REQUEST.getGlobal().getReportsUpdate();
            
            // Actualizar los datos que vienen en UPDATE ( Informes / contenidos / Columnas / Subcolummnas )
            updateReportElements( object, RQ_UPDATES );

            // Recuperar los datos de la parte DELETE para hacer las borraciones
            ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsDelete RQ_DELETES = REQUEST.getGlobal().getReportsDelete();
            
            // The update and delete sections and their lists are read without null checks further
            // down, so the request must carry both sections, even when one of them has nothing to
            // do.
            deleteReportElements(  object, RQ_DELETES );

            // Finalmente devolver el resultado 
            ICenBdiReportConfGenericReportsUpdateResult result = (ICenBdiReportConfGenericReportsUpdateResult)new CenBdiReportConfGenericReportsUpdateResultDOMImpl();
            // On this path the result value is always 0; failures never set another value and
            // leave only through the exceptions below.
            result.setResult( new Long(0) );
            
            // Reached only when both phases finish; an exception in either phase skips the commit.
            object.commit();

            // Set after the commit, so a business object exists only when the commit call returned
            // normally.
            object.setBusinessObject(result);
            
        }        
        catch(InvalidRequest e)
        {        	
            String KEY = _ERROR_XML;
            String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch(InvalidResult e)
        {        	
            String KEY = _ERROR_XML;
            // Unlike the InvalidRequest case, the bundle text is used as is, without formatting.
            String MESSAGE = object.getBundleValue(_ERROR_XML);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch(SQLException e)
        {        	
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            // The message is filled with the fixed _OPERATION and _TABLE_NAME constants, so its
            // text does not vary with the statement or table that failed.
            String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);

            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch(GcgcCorruptedRegisterException e)
        {        	
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);

            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } 
    }

    /**
     * Dispatches each report on its action and on whether it already has an id. Action "I" without
     * an id inserts the report, "U" with an id updates it, and no action with an id only descends.
     * Every other combination is skipped together with all its contents: action "I" with id 42,
     * action "U" without an id, a null action without an id, or any other letter. In the three
     * handled cases, insertContents receives the id that acts as the parent for newly inserted
     * contents.
     */
    private void updateReportElements( ExecuteObject object, 
                                       ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate rqUpd  ) 
                       throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException
    {
        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report report = null;
        // The count is read once before the loop.
        long REPORT_TOTAL = rqUpd.getReportCount();
        Long idInfConf = null;
        long ll_id_informe_conf = 0;
        
        for( int i=0; i < REPORT_TOTAL; i++)
        {
            report = rqUpd.getReport(i);

            String strAction = report.getAccion();
            idInfConf = report.getIdInformeConf();

            // The action is compared case-sensitively, so a lowercase "i" matches neither branch.
            if(            
            (strAction != null && strAction.equals("I")) &&
              idInfConf == null )
            {
               // New reports get their id from insertReport, and contents inserted under them use
               // that generated id.
               ll_id_informe_conf = insertReport( object,  report );
                
               insertContents( object, report, ll_id_informe_conf );
            }
            else if( strAction != null && strAction.equals("U") &&
              idInfConf != null )
            {
               // updateReport returns the id sent in the request even when no stored report
               // matched it.
               ll_id_informe_conf = updateReport( report, object );

                insertContents( object, report, ll_id_informe_conf );
            }
            else if( strAction == null && idInfConf != null )
            {
               // The report record itself is left untouched; its id only serves as the parent for
               // inserted contents.
               ll_id_informe_conf = idInfConf.longValue();
               insertContents( object, report, ll_id_informe_conf );
            }
        }
    }

    // Actualización de los contenidos del informe
    //----------------------------------------------------------------------------------------------------------------------
    private void insertContents( ExecuteObject object, 
                                 ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report rqReport,
                                 long idInformeConf)
                 throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest
   {    
        // For each content, "I" inserts it under idInformeConf, "U" updates it by its own id, and
        // anything else, including null, descends into its columns and rows under the content's
        // own id. idInformeConf is used only by the "I" branch, because setDataContent never
        // writes the parent id, so updated contents keep their stored parent.
        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents contents = rqReport.getRContents();
        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent content = null;
        // getRContents is read without a null check, so every report that reaches this method must
        // carry a contents element, possibly empty.
        long CONTENTS = contents.getRContentCount();

        for( int i=0; i < CONTENTS; i++)
        {
            content = contents.getRContent(i);

           if( content.getAccion() != null && content.getAccion().equals("I") )
           {
                insertContent( object, content, idInformeConf );
           }
           else if( content.getAccion() != null && content.getAccion().equals("U") )
           {
                updateContent( object, content );
           }
           else
           {
                // Columns are passed on unchecked, and insertColumns reads their count directly,
                // so columns are required here while rows are optional.
                ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns columns = content.getColumns();
                insertColumns( object, columns, content.getIdInformeContenido() );

                ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Rows rows = content.getRows();
                if ( rows != null )
                    insertRows( object, rows, content.getIdInformeContenido()); 
           }            
       }
   }

    /**
     * Generates the new content's id with newId, fills it from the request, starts the optimistic
     * lock at 1 and inserts it. Only after that are its columns and rows processed, under the
     * generated id.
     */
    private void insertContent( ExecuteObject object, 
                                ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent content,
                                long idInformeConf
                              ) 
                    throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
        Connection conn = object.getConnection();
        CenbdtInformeContenido pInfContenido = new CenbdtInformeContenido();
        pInfContenido.newId( conn );
        pInfContenido.setIdInformeConf( idInformeConf );
        setDataContent( content, pInfContenido, object );
        // Every insert in this class except reports starts the lock at 1; updates instead take the
        // lock value the client sent.
        pInfContenido.setOptimistLock(1L);
        pInfContenido.insert(conn);

        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns columns = content.getColumns();
    
        // Read after newId, so the children point at the id just generated for this content.
        insertColumns( object, columns, (long)pInfContenido.getIdInformeContenido() );

        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Rows rows = content.getRows();
        if ( rows != null )
            insertRows( object, rows, (long)pInfContenido.getIdInformeContenido()); 
    }

    /**
     * Reads the stored content by the request id. When none exists, no fields are written, but
     * columns and rows are still processed under that id.
     */
    private void updateContent( ExecuteObject object, 
                                ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent content ) 
                    throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
        Connection conn = object.getConnection();
        //recuperar el registro
        CenbdtInformeContenido pInfContenido = null;
        long IDINFORMECONTENT = content.getIdInformeContenido();
        pInfContenido = CenbdtInformeContenido.read( conn, IDINFORMECONTENT );

        if ( pInfContenido != null) {
            setDataContent( content, pInfContenido, object );
            // Overwrites the lock value read from the database with the one supplied in the
            // request.
            pInfContenido.setOptimistLock(content.getOptimistLock());
            pInfContenido.update(conn);
        }

        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns columns = content.getColumns();
        insertColumns( object, columns, IDINFORMECONTENT );

        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Rows rows = content.getRows();
        if ( rows != null )
            insertRows( object, rows, IDINFORMECONTENT);
    }

    /**
     * Uses the same three-way dispatch as contents. "I" inserts under idInformeContenido, "U"
     * updates by the column's own id, and anything else passes the column's own id down to its
     * subcolumns. Subcolumns are required in every branch, because insertSubColumns reads their
     * count without a null check.
     */
    private void insertColumns( ExecuteObject object, 
                                ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns columns,
                                long idInformeContenido) 
                 throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
    {
        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column column = null;
        long COLUMNS = columns.getColumnCount();

        for( int i=0; i < COLUMNS; i++)
        {
            column = columns.getColumn(i);

            if( column.getAccion() != null && column.getAccion().equals("I") )
            {
                insertColumn( object, column, idInformeContenido );
            }
            else if( column.getAccion() != null && column.getAccion().equals("U") )
            {
                updateColumn( object, column );
            }
            else
            {
                ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns subColumns = column.getSubcolumns();
                insertSubColumns( object, subColumns, column.getIdColumna() );
            }
        }
    }

    /**
     * Mirrors insertContent one level down: a new id, the request fields, lock 1 and the insert,
     * then the subcolumns under the generated column id.
     */
    private void insertColumn( ExecuteObject object, 
                               ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column column,
                               long idInformeContenido
                             ) 
                    throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
        Connection conn = object.getConnection();
        CenbdtInformeCfgColumna pCfgColumna = new CenbdtInformeCfgColumna();
        pCfgColumna.newId( conn );
        pCfgColumna.setIdInformeContenido( idInformeContenido );

        setDataColumn( column, pCfgColumna, object );
        pCfgColumna.setOptimistLock(1L);
        pCfgColumna.insert(conn);

        // Hecho ésto, una vez insertada la columna nueva, procedemos a insertar las posibles subcolumnas que tenga dentro del xml.
        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns subColumns = column.getSubcolumns();
        
        // The generated column id becomes the parent of every subcolumn inserted below it.
        insertSubColumns( object, subColumns, pCfgColumna.getIdColumna() );
    }

    /**
     * When no stored column has the id, no fields are written, but the subcolumns are still
     * processed under the request id.
     */
    private void updateColumn( ExecuteObject object, 
                               ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column column ) 
                    throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
        Connection conn = object.getConnection();
        CenbdtInformeCfgColumna pCfgColumna = null;

        //recuperar el registro
        long IDCOLUMNA = column.getIdColumna();
        pCfgColumna = CenbdtInformeCfgColumna.read( conn, IDCOLUMNA );

        if ( pCfgColumna != null) {
            setDataColumn( column,  pCfgColumna, object );
            pCfgColumna.setOptimistLock(column.getOptimistLock());
            pCfgColumna.update(conn);
        }

        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns subColumns = column.getSubcolumns();
        insertSubColumns( object, subColumns, IDCOLUMNA );
    }

    /**
     * "I" inserts under idColumna, "U" updates by the subcolumn's own id, and anything else
     * handles the data entry and cells under the subcolumn's own id. Unlike columns and
     * subcolumns, the data entry and the cells are optional at this level and are skipped when
     * absent.
     */
    private void insertSubColumns( ExecuteObject object, 
                                   ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns subColumns,
                                   long idColumna) 
                 throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
    {
        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn subColumn = null;
        long SUBCOLUMNS = subColumns.getSubcolumnCount();

        for( int i=0; i < SUBCOLUMNS; i++)
        {
            subColumn = subColumns.getSubcolumn(i);

           if( subColumn.getAccion() != null && subColumn.getAccion().equals("I") )
           {
                insertSubColumn( object, subColumn, idColumna );
           }
           else if( subColumn.getAccion() != null && subColumn.getAccion().equals("U") )
           {
                updateSubColumn( object, subColumn );
           }
           else
           { 
                // Actualizar los datos de subColumnas
                ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.DataSubcolumn dataSubcolumn = subColumn.getDataSubcolumn();
                if ( dataSubcolumn != null )
                    insertDataSubColumns( object, dataSubcolumn, subColumn.getIdSubcolumna() );
    
                ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.Cells cells = subColumn.getCells();
                if ( cells != null )
                    insertCells(object, cells, subColumn.getIdSubcolumna() );
           }
       }
    }
    
    /**
     * Inserts a subcolumn with a new id, the request fields and lock 1, then writes its optional
     * data entry and cells under the generated subcolumn id.
     */
    private void insertSubColumn( ExecuteObject object, 
                                  ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn subColumn,
                                  long idColumna
                                ) 
                    throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
        Connection conn = object.getConnection();
        CenbdtInformeCfgSubcolumna pSubColumna = new CenbdtInformeCfgSubcolumna();
        pSubColumna.newId( conn );
        pSubColumna.setIdColumna( idColumna );
        setDataSubColumn( subColumn, pSubColumna, object);
        pSubColumna.setOptimistLock(1L);
        pSubColumna.insert(conn);

        // Usar la información recién insertada...
        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.DataSubcolumn dataColumns = subColumn.getDataSubcolumn();
        if ( dataColumns != null )
            insertDataSubColumns( object, dataColumns, pSubColumna.getIdSubcolumna() );
            
        // Celdas...
        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.Cells cells = subColumn.getCells();
        if ( cells != null )
            insertCells(object, cells, pSubColumna.getIdSubcolumna() );
    }

    /**
     * When no stored subcolumn has the id, no fields are written, but the data entry and the cells
     * still go under the request id.
     */
    private void updateSubColumn( ExecuteObject object, 
                                  ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn subColumn ) 
                    throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
        Connection conn = object.getConnection();
        CenbdtInformeCfgSubcolumna pSubColumna = null;

        //recuperar el registro
        long IDSUBCOL = subColumn.getIdSubcolumna();
        pSubColumna = CenbdtInformeCfgSubcolumna.read( conn, IDSUBCOL );

        if ( pSubColumna != null ) {
            setDataSubColumn( subColumn, pSubColumna, object );
            pSubColumna.setOptimistLock(subColumn.getOptimistLock());
            pSubColumna.update(conn);
        }
        
        // Usar la información recién actualizada...
        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.DataSubcolumn dataColumns = subColumn.getDataSubcolumn();
        if ( dataColumns != null )
            insertDataSubColumns( object, dataColumns, IDSUBCOL );
            
        // Celdas...
        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.Cells cells = subColumn.getCells();
        if ( cells != null )
            insertCells(object, cells, IDSUBCOL );
    }

    /**
     * Handles the single data entry of a subcolumn, not a list. Only "I" and "U" act; a null or
     * other action does nothing, since this entry has no children to descend into.
     */
    private void insertDataSubColumns( ExecuteObject object, 
                                       ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.DataSubcolumn dataColumn,
                                       long idSubColumna) 
                 throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
    {
            if ( dataColumn.getAccion() != null && dataColumn.getAccion().equals("I") )
            {
                insertDataSubColumn( object, dataColumn, idSubColumna );
            }
            else if( dataColumn.getAccion() != null && dataColumn.getAccion().equals("U") )
            {
                updateDataSubColumn( object, dataColumn );
            }
    }

    /**
     * Inserts the entry under idSubColumna with a new id and lock 1; it has no children.
     */
    private void insertDataSubColumn( ExecuteObject object, 
                                      ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.DataSubcolumn data,
                                      long idSubColumna
                                     ) 
                    throws CenBusinessRuleException, SQLException, InvalidRequest
    {
        Connection conn = object.getConnection();
        CenbdtInformeDatosSubcolum pData = new CenbdtInformeDatosSubcolum();
        pData.newId( conn );
        pData.setIdSubcolumna( idSubColumna );

        setDataDatosSubColumn( data, pData, object );
        pData.setOptimistLock(1L);
        pData.insert(conn);
    }

    /**
     * Looks the entry up by getIdDato; a missing record is skipped without error.
     */
    private void updateDataSubColumn( ExecuteObject object, 
                                      ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.DataSubcolumn data 
                                    ) 
                    throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
        Connection conn = object.getConnection();
        CenbdtInformeDatosSubcolum pData = null;

        //recuperar el registro
        long IDDATO = data.getIdDato();
        pData = CenbdtInformeDatosSubcolum.read( conn, IDDATO );

        if ( pData != null) {
            setDataDatosSubColumn( data, pData, object );
            pData.setOptimistLock(data.getOptimistLock());
            pData.update(conn);
        }
    }

    /**
     * Walks the cells of a subcolumn. "I" inserts under idSubColumna, "U" updates by getIdCelda,
     * and any other action is ignored because cells have no children. The count is re-read on each
     * loop test.
     */
    private void insertCells( ExecuteObject object, 
                              ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.Cells cells,
                              long idSubColumna ) 
                 throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
    {
        int iInd;
        for ( iInd = 0; iInd < cells.getCellCount(); iInd++ )
        {
            ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.Cells.Cell cell;
            cell = cells.getCell(iInd);
            if ( cell.getAccion() != null && cell.getAccion().equals("I") )
                insertCell(object, cell, idSubColumna);

           else if( cell.getAccion() != null && cell.getAccion().equals("U") )
               updateCell(object, cell );
        }
    }


    /**
     * Inserts a cell under idSubcolumna with a new id and lock 1.
     */
    private void insertCell( ExecuteObject object, 
                             ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.Cells.Cell data,
                             long idSubcolumna ) 
                 throws CenBusinessRuleException, SQLException, InvalidRequest
    {
        Connection conn = object.getConnection();
        CenbdtInformeCfgCelda pData = new CenbdtInformeCfgCelda();
        pData.newId( conn );
        pData.setIdSubcolumna( idSubcolumna );

        setDataCelda( data, pData, object );
        pData.setOptimistLock(1L);
        pData.insert(conn);
    }

    /**
     * Looks the cell up by getIdCelda and writes it with the client's lock value; a missing record
     * is skipped.
     */
    private void updateCell( ExecuteObject object, 
                             ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.Cells.Cell data ) 
                    throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
        Connection conn = object.getConnection();
        CenbdtInformeCfgCelda pData = null;
        
        long IDCELDA = data.getIdCelda();
        pData = CenbdtInformeCfgCelda.read( conn, IDCELDA );

        if ( pData != null) {
            setDataCelda( data, pData, object );
            pData.setOptimistLock(data.getOptimistLock());
            pData.update( conn );
        }
    }

    /**
     * Matches request rows to stored rows by row number, not by action letter. For each row with
     * any non-null action, it searches this content for stored rows with that number. With no
     * match, it inserts a new row. With a match, it updates the request's idFila using the request
     * lock, or, when idFila is absent, the first match using its stored lock. setDataRow writes
     * numbers negated, and the final loop flips every negative number of this content back.
     */
    private void insertRows( ExecuteObject object, 
                             ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Rows rows,
                             long idInformeContenido
                           ) 
                 throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
    {
        CenbdtInformeCfgFila pCfgFila = null;
        Vector vInformeCfgFila = null;
        // Both branches below assign these values before updateRow runs, so the initial -1 values
        // are never passed on.
        long idFila = -1;
        long optimistLock = -1;
        
        ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Rows.Row row = null;
        long ROWS = rows.getRowCount();

        for( int i=0; i < ROWS; i++)
        {
            row = rows.getRow(i);

            // Rows with a null action are skipped. "I" and "U" take the same path, so the letter
            // alone does not decide between insert and update.
            if( row.getAccion() != null )
            {
                // Rows already written in this call hold negative numbers, so a later search for a
                // positive number does not match them. Example: with stored rows 1 and 2 and
                // request rows 2 and 3 without ids, the first request row matches stored row 2 and
                // saves it as -2. The second finds nothing and inserts -3, and the final loop
                // turns them into 2 and 3.
                vInformeCfgFila = CenbdtInformeCfgFila.search( object.getConnection(), "ID_INFORME_CONTENIDO = " + idInformeContenido + 
                                                                                       " AND NUM_FILA = " + row.getNumFila(), "" );

                // When no stored row has the number, a new row is inserted even if the request
                // supplied an idFila.
                if( vInformeCfgFila.size() == 0 ) 
                { 
                    insertRow( object, row, idInformeContenido ); 
                }
                else
                { 
                    // When several stored rows share the number, only the first one returned by
                    // the search is used.
                    if( row.getIdFila() == null )
                    {
                        pCfgFila = (CenbdtInformeCfgFila)vInformeCfgFila.get(0);
                        idFila = pCfgFila.getIdFila(); 
                        optimistLock = pCfgFila.getOptimistLock();
                        
                    }
                    else
                    {
                        idFila = row.getIdFila().longValue(); 
                        optimistLock = row.getOptimistLock();
                    }
                    // updateRow rereads the row by idFila, so an id with no stored record updates
                    // nothing.
                    updateRow( object, row, idFila, optimistLock ); 
                }
            }
        }

        // Restaurar el signo de los números de fila guardados en negativo
        vInformeCfgFila = CenbdtInformeCfgFila.search( object.getConnection(), "ID_INFORME_CONTENIDO = " + idInformeContenido + " AND NUM_FILA < 0", "" );
        
        // Runs even when the request had no rows, flipping any negative number stored for this
        // content.
        for( int iCfgFila = 0; iCfgFila < vInformeCfgFila.size(); iCfgFila++ )
        {
            pCfgFila = (CenbdtInformeCfgFila)vInformeCfgFila.get(iCfgFila);
            // Example: -3 becomes 3. No new lock value is set before this update.
            pCfgFila.setNumFila( -1*pCfgFila.getNumFila() );
            pCfgFila.update( object.getConnection() );
        }

    }

    /**
     * Inserts a row with a new id, the fields from setDataRow (including the negated number) and
     * lock 1.
     */
    private void insertRow( ExecuteObject object, 
                            ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Rows.Row row,
                            long idInformeContenido ) 
                    throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
        Connection conn = object.getConnection();
        CenbdtInformeCfgFila pCfgFila = new CenbdtInformeCfgFila();
        pCfgFila.newId( conn );
        pCfgFila.setIdInformeContenido( idInformeContenido );
        
        setDataRow( row, pCfgFila, object );
        pCfgFila.setOptimistLock(1L);

        pCfgFila.insert(conn);
    }

    /**
     * Reads the row by idFila and writes it with the given lock; a missing row is skipped.
     */
    private void updateRow( ExecuteObject object,
                            ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Rows.Row row,
                            long idFila, long optimistLock ) 
                    throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
        Connection conn = object.getConnection();
        CenbdtInformeCfgFila pCfgFila = null;

        //recuperar el registro
        pCfgFila = CenbdtInformeCfgFila.read( conn, idFila );

        if ( pCfgFila != null) {
            setDataRow( row, pCfgFila, object);
            pCfgFila.setOptimistLock(optimistLock);
            pCfgFila.update(conn);
        }
    }

    private void setDataRow( ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Rows.Row row, 
                                CenbdtInformeCfgFila pCfgFila,
                                ExecuteObject object )
                    throws InvalidRequest
    {
        // El número de fila se guarda en negativo; insertRows restaura el signo al final
        pCfgFila.setNumFila(-1 * row.getNumFila());
        // The formula and its type are optional. Absent values are written as null rather than
        // left unchanged, so an update clears a value the request omits.
        if (row.getForFila() != null)
            pCfgFila.setForFila(row.getForFila());
        else
            pCfgFila.setNullForFila();
        if (row.getCodTipoFor() != null)
            pCfgFila.setCodTipoFor(row.getCodTipoFor());
        else
            pCfgFila.setNullCodTipoFor();
        // Audit stamp on every insert and update: the current time as a java.sql.Date and the
        // requesting user's id as text.
        pCfgFila.setFecHorAct( new Date( (new java.util.Date()).getTime()) );
        pCfgFila.setCodUsuarioAct( ""+object.getRequest().getUser().getId() );
    }

    /**
     * Unlike the other inserts, the lock is not set here; setDataReport takes it from the request
     * or uses 1. Returns the generated id so updateReportElements can attach contents to it.
     */
    private long insertReport( ExecuteObject object, 
                               ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report rqReport)
                           throws CenBusinessRuleException, SQLException, InvalidRequest
    {
        Connection conn = object.getConnection();
        CenbdtInformeConfiguracion pInfConf = new CenbdtInformeConfiguracion();
        pInfConf.newId( conn );

        setDataReport( rqReport, pInfConf, object ); 
        pInfConf.insert(conn);
        return (long)pInfConf.getIdInformeConf();
    }


    /**
     * Returns the report id sent in the request, which becomes the parent for the contents
     * processed next, also when no stored report has that id.
     */
    private long updateReport( ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report rqReport, ExecuteObject object) 
                    throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException, SQLException
    {
       Connection conn = object.getConnection();
       CenbdtInformeConfiguracion pInfConf = null;

       // getIdInformeConf is non-null here, because updateReportElements calls this method only
       // for "U" with an id.
       pInfConf = CenbdtInformeConfiguracion.read( conn, rqReport.getIdInformeConf() );

        if ( pInfConf != null) {
            setDataReport( rqReport, pInfConf, object );
            pInfConf.update(conn);
        }
        return rqReport.getIdInformeConf().longValue();
    }


    /**
     * Copies request fields into a new or stored report. The vertical, logo and active flags are
     * unboxed without null checks, so the request must carry them; 1 means true and any other
     * value false. The page-complex flag is optional and defaults to false.
     */
    private void setDataReport( ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report rqReport, 
                                CenbdtInformeConfiguracion pInfConf, 
                                ExecuteObject object )
                    throws InvalidRequest
   {
       // Datos que se recogen desde la request:

       // Datos básicos:
       pInfConf.setDescripcion(rqReport.getDescripcion());
       pInfConf.setCodModulo(rqReport.getCodModulo());
       pInfConf.setIdSecuencialElementos(rqReport.getIdSecuencialElementos());
       //  - VERTICAL
       if (rqReport.getVertical().longValue() == 1L)
            pInfConf.setVertical(true);
       else
            pInfConf.setVertical(false);
       //  - LOGO
       if (rqReport.getLogo().longValue() == 1L)
            pInfConf.setLogo(true);
       else
            pInfConf.setLogo(false);
       // Nullable references are explicitly set to null when absent, so an update clears a value
       // the request omits.
       if (rqReport.getIdDocumLogo() != null)
            pInfConf.setIdDocumLogo(rqReport.getIdDocumLogo() );
       else
            pInfConf.setNullIdDocumLogo();
        pInfConf.setCodTipoInforme(rqReport.getCodTipoInforme());
        pInfConf.setFecHorAct( new Date( (new java.util.Date()).getTime()) );
        pInfConf.setCodUsuarioAct( ""+object.getRequest().getUser().getId() );
        // The request lock, or 1 when absent, is used for both the insert and the update of a
        // report.
        if (rqReport.getOptimistLock() != null)
            pInfConf.setOptimistLock(rqReport.getOptimistLock().longValue( ) );
        else
            pInfConf.setOptimistLock(1L);

        pInfConf.setEmailFrom(rqReport.getEmailFrom());
        if (rqReport.getActivo().longValue() == 1L)
            pInfConf.setActive(true);
        else
            pInfConf.setActive(false);
        if (rqReport.getPageComplex() != null && rqReport.getPageComplex().longValue() == 1L)
            pInfConf.setNumPageComplex(true);
        else
            pInfConf.setNumPageComplex(false);

        // Informes especiales
        if (rqReport.getCodAgreFis() != null)
            pInfConf.setCodAgreFis(rqReport.getCodAgreFis());
        else 
            pInfConf.setNullCodAgreFis();
        if (rqReport.getCodAgreTem() != null)
            pInfConf.setCodAgreTem(rqReport.getCodAgreTem());
        else 
            pInfConf.setNullCodAgreTem();
    }

    /**
     * Copies request fields into a new or stored content. The total, new-page and active flags are
     * unboxed unchecked and must be present, with 1 meaning true. Landscape defaults to false when
     * absent.
     */
    private void setDataContent( ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent rqContent,
                                 CenbdtInformeContenido pInfContent, 
                                 ExecuteObject object )
                    throws InvalidRequest
    {
        // Datos recogidos desde la request: 
       pInfContent.setDescripcion(rqContent.getDescripcion());
       pInfContent.setIdTipoContenido(rqContent.getIdTipoContenido());
       pInfContent.setIdTipoEntidad(rqContent.getIdTipoEntidad());
       pInfContent.setPeriodicidad(rqContent.getPeriodicidad());
       if (rqContent.getTotal().longValue() == 1L)
            pInfContent.setTotal(true);
       else
            pInfContent.setTotal(false);
       if (rqContent.getNuevaPagina().longValue() == 1L)
            pInfContent.setNuevaPagina(true);
       else
            pInfContent.setNuevaPagina(false);
       if (rqContent.getMascara() != null)
            pInfContent.setMascara(rqContent.getMascara());
       else
            pInfContent.setNullMascara();
       // Dates are written only when non-null and non-empty; otherwise the column is set to null.
       if (rqContent.getDateFrom() != null && !rqContent.getDateFrom().equals("") )
            pInfContent.setFechaDesde(rqContent.getDateFrom());
       else
            pInfContent.setNullFechaDesde();
       if (rqContent.getDateTo() != null && !rqContent.getDateTo().equals("") )
            pInfContent.setFechaHasta(rqContent.getDateTo());
       else
            pInfContent.setNullFechaHasta();
            
       if (rqContent.getApaisado() != null)
           pInfContent.setApaisado( (rqContent.getApaisado().longValue() == 1L) );
       else
            pInfContent.setApaisado( false );
       // There is no else branch here. When numColumns is absent, an insert keeps the new object's
       // default and an update keeps the stored value, unlike the neighbouring fields, which are
       // nulled.
       if (rqContent.getNumColumns() != null)
            pInfContent.setNumColumns(rqContent.getNumColumns());
       pInfContent.setIdEstilo(rqContent.getIdEstilo());
       pInfContent.setOrden(rqContent.getOrden());
       if (rqContent.getPorcentajeAncho() != null)
            pInfContent.setPorcentajeAncho(rqContent.getPorcentajeAncho());
       else
            pInfContent.setNullPorcentajeAncho();
       pInfContent.setFecHorAct( new Date( (new java.util.Date()).getTime()) );
       pInfContent.setCodUsuarioAct( ""+object.getRequest().getUser().getId() );

        // Trace output only. The second line already unboxes getActivo, so a missing flag fails
        // here before the branch below.
        Log.getInstance().trace("Actualizando el contenido de Activo");
        Log.getInstance().trace("rqContent.getActivo().longValue() " + rqContent.getActivo().longValue());
        if( rqContent.getActivo().longValue() == 1L ) 
        {
            pInfContent.setActivo(true);
            Log.getInstance().trace("Activado el contenido del informe: " + pInfContent.getDescripcion());
        }
        else
        {    
            pInfContent.setActivo(false);
            Log.getInstance().trace("No Activado el contenido del informe: " + pInfContent.getDescripcion());
        }
    }

    // Datos correspondientes a la columna:
    private void setDataColumn( ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column column, 
                              CenbdtInformeCfgColumna pCfgColumna, 
                              ExecuteObject object )
                    throws InvalidRequest
    {
        // Order, style and text are copied as given. Only the column level is nullable, and it is
        // set to null when absent.
        pCfgColumna.setIdEstilo(column.getIdEstilo());
        pCfgColumna.setOrden(column.getOrden());
        pCfgColumna.setTexto(column.getTexto());
        if (column.getCodNivelColumna() != null)
            pCfgColumna.setCodNivelColumna(column.getCodNivelColumna());
        else
            pCfgColumna.setNullCodNivelColumna();
        pCfgColumna.setFecHorAct( new Date( (new java.util.Date()).getTime()) );
        pCfgColumna.setCodUsuarioAct( ""+object.getRequest().getUser().getId() );
    }

    private void setDataSubColumn( ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn subColumn, 
                                   CenbdtInformeCfgSubcolumna pCfgSubCol, 
                                   ExecuteObject object )
                    throws InvalidRequest
   {        // Datos obtenidos desde la request
        // The entity id is the only field nulled when absent; style, order, text and width are
        // copied as received.
        if (subColumn.getIdEntidad() != null)
            pCfgSubCol.setIdEntidad(subColumn.getIdEntidad());
        else
            pCfgSubCol.setNullIdEntidad();
        pCfgSubCol.setIdEstilo(subColumn.getIdEstilo());
        pCfgSubCol.setOrden(subColumn.getOrden());
        pCfgSubCol.setTexto(subColumn.getTexto() );
        pCfgSubCol.setPorcentajeAncho( subColumn.getPorcentajeAncho() );
        pCfgSubCol.setFecHorAct( new Date( (new java.util.Date()).getTime()) );
        pCfgSubCol.setCodUsuarioAct( ""+object.getRequest().getUser().getId() );
   }


    // Datos correspondientes a la parte de DatosSubcolumna:
    private void setDataDatosSubColumn( ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.DataSubcolumn data, 
                                        CenbdtInformeDatosSubcolum pData, 
                                        ExecuteObject object )
                    throws InvalidRequest, CenBusinessRuleException
    {

        // Recogido de la request
        //  - FUNCIÓN
        pData.setFuncion(data.getFuncion());
        // getFuncion must be non-null, because equals is called on it. When the function equals
        // CenBdiBdmEFShared.getEvaluatorAlarm(), the limit is neither set nor nulled, so an insert
        // keeps the default and an update keeps the stored limit. Any other function writes the
        // limit or nulls it.
        pData.setIdTipoFuncionTotal(data.getIdTipoFuncionTotal());
        //  - LÍM
        if (!data.getFuncion().equals(CenBdiBdmEFShared.getEvaluatorAlarm()))
        {
            if ( data.getLimite() != null )
                pData.setLimite(data.getLimite());
            else
                pData.setNullLimite();
        }
        //  - ALM
        pData.setTextoAlarma(data.getTextoAlarma());
        //  - RAN
        if ( data.getActivarRango() != null )
        {
            // The range flag defaults to false when absent. The corrected-value flag further down
            // is unboxed unchecked and must be present.
            if ( data.getActivarRango().longValue() == 1L )
                pData.setActivarRango(true);
            else
                pData.setActivarRango(false);
        }
        else
        {
            pData.setActivarRango(false); 
        }
        //  - MASCARA
        pData.setMascara(data.getMascara());
        //  - TXT
        pData.setTextoCelda(data.getTextoCelda());
        pData.setIdEstilo(data.getIdEstilo());
        //  - COR
        if (data.getValorCorregido().longValue() == 1L)
            pData.setValorCorregido(true);
        else
            pData.setValorCorregido(false);
        pData.setFecHorAct( new Date( (new java.util.Date()).getTime()) );
        pData.setCodUsuarioAct( ""+object.getRequest().getUser().getId() );
    }

    /**
     * The reference-column flag is required, with 1 meaning true. A missing value is written as an
     * empty string, whereas a missing mask becomes null.
     */
    private void setDataCelda( ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsUpdate.Report.RContents.RContent.Columns.Column.Subcolumns.Subcolumn.Cells.Cell data, 
                               CenbdtInformeCfgCelda pData, 
                               ExecuteObject object )
                    throws InvalidRequest
   {
    // Datos obtenidos directamente desde la request
    //--------------------------------------------------
        if (data.getFlgColumnaRef().longValue() == 1L)
            pData.setFlgColumnaRef(true);
        else
            pData.setFlgColumnaRef(false);
        pData.setNumFila(data.getNumFila());
        pData.setIdEstilo(data.getIdEstilo());        
        pData.setCodBorde(data.getCodBorde());
        pData.setCodTipoDato(data.getCodTipoDato());
        if (data.getDato() != null)
            pData.setDato(data.getDato() );
        else
            pData.setDato("");
        if (data.getMascara() != null)
            pData.setMascara(data.getMascara());
        else
           pData.setNullMascara();

        pData.setFecHorAct( new Date( (new java.util.Date()).getTime()) );
        pData.setCodUsuarioAct( ""+object.getRequest().getUser().getId() );
    }

    /**
     * Runs the delete lists in a fixed order: whole reports through the helper, then contents,
     * columns, rows, subcolumns, data entries and cells. Each parent removal first asks
     * CenBdiReportGenericUpdateHelper to remove that parent's children. At every level except
     * reports, an id whose record no longer exists when its turn comes is skipped. All seven lists
     * are read unchecked and must be present, even if empty.
     */
    protected void deleteReportElements ( ExecuteObject object, 
                                    ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsDelete rqDel ) 
                throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException
    {
        // The connection is passed to every level except reports, which the helper handles through
        // object.
        Connection conn = object.getConnection();
        
        // delete Reports
        deleteCompleteReport( object, rqDel.getDeleteReports());
        // delete Contens
        deleteContents( conn, rqDel.getDeleteContents());
        // delete Columns
        deleteColumns( conn, rqDel.getDeleteColumns());
        // delete Rows
        deleteRows( conn, rqDel.getDeleteRows());
        // delete subColumns
        deleteSubColumns( conn, rqDel.getDeleteSubcolumns());
        // delete dataSubcolumns
        deleteDataSubColumns( conn, rqDel.getDeleteDataSubcolumns());
        // delete cells
        deleteCells( conn, rqDel.getDeleteCells() );
    }

    /**
     * Hands each listed report id to CenBdiReportGenericUpdateHelper.deleteReports; no existence
     * check is made here.
     */
    private void deleteCompleteReport( ExecuteObject object,
                                       ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsDelete.DeleteReports rqDelReport)
                 throws InvalidRequest, CenBusinessRuleException
    {
        long NUM_ROWS = rqDelReport.getReportCount();
        long ll_inf_informe_conf = 0;

        for( int i = 0; i < NUM_ROWS; i ++ )
        {
            ll_inf_informe_conf = rqDelReport.getReport(i).getIdInformeConf();
            CenBdiReportGenericUpdateHelper.deleteReports( object, ll_inf_informe_conf );
        }
    }

    /**
     * For each content, the helper first removes its columns and rows, then the content record is
     * deleted if it still exists.
     */
    private void deleteContents( Connection conn,
                                 ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsDelete.DeleteContents rqDelContent)
                   throws InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException
    {
        long NUM_ROWS = rqDelContent.getRContentCount(); 
        long ll_id_informe_contenido = 0;
        CenbdtInformeContenido cenBdtInformeContenido = null;

        for( int i = 0; i < NUM_ROWS; i ++ )
        {
            ll_id_informe_contenido = rqDelContent.getRContent(i).getIdInformeContenido();
            
            CenBdiReportGenericUpdateHelper.deleteColumns(conn, ll_id_informe_contenido);
            CenBdiReportGenericUpdateHelper.deleteRows(conn, ll_id_informe_contenido);
            
            // Borrar el registro
            cenBdtInformeContenido = CenbdtInformeContenido.read( conn,ll_id_informe_contenido );
            // The null check lets an id already removed, for example through a deleted report,
            // pass without error.
            if(cenBdtInformeContenido != null) cenBdtInformeContenido.delete(conn);
        }
    }

    /**
     * For each column, the helper first removes its subcolumns, then the column record is deleted
     * if found.
     */
    private void deleteColumns( Connection conn,
                                ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsDelete.DeleteColumns rqDelColumns)
                   throws InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException
    {
        long NUM_ROWS = rqDelColumns.getColumnCount();
        long ll_id_columna = 0;
        CenbdtInformeCfgColumna cenBdtInformeCfgColumna = null;

        for( int i = 0; i < NUM_ROWS; i ++ )
        {
            ll_id_columna = rqDelColumns.getColumn(i).getIdColumna();
            
            CenBdiReportGenericUpdateHelper.deleteSubColumns(conn, ll_id_columna);

            // Borrar el registro
            cenBdtInformeCfgColumna = CenbdtInformeCfgColumna.read( conn, ll_id_columna );
            if( cenBdtInformeCfgColumna != null) cenBdtInformeCfgColumna.delete(conn);
        }
    }

    /**
     * Rows have no children, so each record is simply deleted if found.
     */
    private void deleteRows( Connection conn,
                             ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsDelete.DeleteRows rqDelRows)
                  throws InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException
   {
        long NUM_ROWS = rqDelRows.getRowCount();
        long ll_id_fila = 0;
        CenbdtInformeCfgFila cenBdtInformeCfgFila = null;

        for( int i = 0; i < NUM_ROWS; i ++ )
        {
            ll_id_fila = rqDelRows.getRow(i).getIdFila();
            // Borrar el registro
            cenBdtInformeCfgFila = CenbdtInformeCfgFila.read( conn, ll_id_fila );
            if(cenBdtInformeCfgFila != null) cenBdtInformeCfgFila.delete(conn);
        }
   }

    /**
     * For each subcolumn, the helper first removes its data entries and cells, then the subcolumn
     * record is deleted if found.
     */
    private void deleteSubColumns( Connection conn,
                                   ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsDelete.DeleteSubcolumns rqDelSubcolumns)
                      throws InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException
   {
        long NUM_ROWS = rqDelSubcolumns.getSubcolumnsCount();
        long ll_id_subcolumna = 0;
        CenbdtInformeCfgSubcolumna cenBdtInformeCfgSubcolumna = null;

        for( int i = 0; i < NUM_ROWS; i ++ )
        {
            ll_id_subcolumna = rqDelSubcolumns.getSubcolumns(i).getIdSubcolumna();

            // Borrar los datos correspondientes a las subcolumnas
            CenBdiReportGenericUpdateHelper.deleteDataSubColumns(conn, ll_id_subcolumna);

            // Borrar las celdas de cada subcolumnas
            CenBdiReportGenericUpdateHelper.deleteCells(conn, ll_id_subcolumna);
     
            // Borrar el registro de la subColumna
            cenBdtInformeCfgSubcolumna = CenbdtInformeCfgSubcolumna.read( conn, ll_id_subcolumna );
            if(cenBdtInformeCfgSubcolumna != null) cenBdtInformeCfgSubcolumna.delete(conn);
        }
   }

    /**
     * Data entries are leaves; each is deleted if found.
     */
    private void deleteDataSubColumns( Connection conn,
                                       ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsDelete.DeleteDataSubcolumns rqDelDataSubcolumns)
                      throws InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException
   {
        long NUM_ROWS = rqDelDataSubcolumns.getDataSubcolumnsCount();
        long ll_id_dato = 0;
        CenbdtInformeDatosSubcolum cenBdtInformeDatosSubcolum = null;

        for( int i = 0; i < NUM_ROWS; i ++ )
        {
            // Borrar el registro del dato de la subColumna
            ll_id_dato = rqDelDataSubcolumns.getDataSubcolumns(i).getIdDato();
    
            cenBdtInformeDatosSubcolum = CenbdtInformeDatosSubcolum.read( conn, ll_id_dato );
            if(cenBdtInformeDatosSubcolum != null) cenBdtInformeDatosSubcolum.delete(conn);
        }
   }

    /**
     * Cells are leaves; each is deleted if found.
     */
    private void deleteCells( Connection conn,
                              ICenBdiReportConfGenericReportsUpdateRequest.Global.ReportsDelete.DeleteCells rqDelCells)
                     throws InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException
   {
        long NUM_ROWS = rqDelCells.getCellCount();
        long ll_id_celda = 0;
        CenbdtInformeCfgCelda cenBdtInformeCelda = null;

        for( int i = 0; i < NUM_ROWS; i ++ )
        {
            // Borrar el registro de la celda
            ll_id_celda = rqDelCells.getCell(i).getIdCelda();
    
            cenBdtInformeCelda = CenbdtInformeCfgCelda.read( conn, ll_id_celda );
            if(cenBdtInformeCelda != null) cenBdtInformeCelda.delete(conn);
        }
   }

    /**
     * Construye el resultado.
     * @param object - <code>ExecuteObject</code>.
     * @return ICenBdiReportConfGenericReportsUpdateResult - resultado de la actualización del informe.
     */
    protected Result getResult(ExecuteObject object)
        throws CenBusinessRuleException
    {        
        // Returns the object stored by executeBusinessImpl after the commit; the cast assumes the
        // business object is this result type.
        ICenBdiReportConfGenericReportsUpdateResult result = 
                      (ICenBdiReportConfGenericReportsUpdateResult) object.getBusinessObject();

        return result;
    }
}
