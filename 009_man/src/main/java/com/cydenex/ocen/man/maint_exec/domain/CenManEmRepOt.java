/*
 * Runs the work-order report query and turns its rows into result records.
 * throwQueryWorkOrderReport borrows a connection from the "dbcenman" pool. It has
 * makeInputParametersQuery flatten the request filters into one 48-slot parameter row and passes
 * that row to the query system. It then hands the first element of the reply to makeResultQuery,
 * which builds one result Global per returned row. The connection goes back to the pool in a
 * finally block whether the query succeeds or fails, and the class keeps no state between calls
 * beyond the constant pool profile name.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmRepOtRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmRepOtResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmRepOt
{
    /**
     * Pool profile name; the same value must be given to getConnection and freeConnection so the
     * borrowed connection returns to the pool it came from.
     */
    static final private String DB_PROFILE = "dbcenman";

    /**********************************************************************
     * Generated toString
     **********************************************************************/
     public String toString( )
     {
         return ObjectAnalyzer.toString ( this, false, true );
     } //---- toString ----

 /****************************************************************************
 * Invoca al query CENMAN_EM_PrintReportDataOtOptimized_Query
 * para obtener los datos del informe de ordenes de trabajo
 * @param request Informacion introducida en los filtros
 ***************************************************************************/
 protected Vector throwQueryWorkOrderReport ( ICenManEmRepOtRequest request, ResourceBundle resourceBundle) 
 throws  Exception
{
    Vector vecQS = null;
    Vector vecElementos = null;
    Vector vecResult = new Vector();
    

    // The connection is taken before the try so the finally block can always free it; if
    // getConnection itself throws, nothing was borrowed and nothing is freed.
    Connection conn = Pool.getInstance().getConnection (DB_PROFILE, getClass().getName() );
    try
    {
        // Auto-commit is switched off before the connection is passed to the query system; no
        // commit or rollback is issued in this method.
        conn.setAutoCommit(false);

        //Extrae de la peticion los filtros introducidos
        ICenManEmRepOtRequest.DataGlobal dataGlobal = new ICenManEmRepOtRequest.DataGlobal();
        dataGlobal = request.getDataGlobal();
        
        Object[][] obQueryValue = new Object[1][48];

        // The array built by makeInputParametersQuery replaces the one allocated above; it always
        // has exactly one row of 48 parameters.
        obQueryValue = makeInputParametersQuery(dataGlobal);
                

        Log.getInstance().trace("---Comienza llamada al Query System"); 

        // The query is called by name with the parameter row, the request and the bundle, on the
        // borrowed connection; element 0 of the reply is itself a Vector whose entries are the
        // result rows as Object arrays.
        vecQS =  CenManVerifications.callQuerySystem ( obQueryValue, "CENMAN_EM_PrintReportDataOtOptimized_Query", request, resourceBundle, conn );
        Log.getInstance().trace("---Termina llamada a Query System"); 
        vecElementos = (Vector) vecQS.elementAt(0);
        // An empty reply still yields a vector holding one blank record, as traced in
        // makeResultQuery.
        vecResult = makeResultQuery(vecElementos);
        
        return vecResult;
    }catch ( SQLException e )
    {
        throw e;
    }catch ( InvalidRequest e )
    {
        throw e;
    }catch ( GcqsQuerySystemException e )
    {
        throw e;
    }catch ( InvalidResult e )
    {
        throw e;
    }finally
    {
        // Runs on success and on every exception, pairing the getConnection call above with the
        // same profile and class name.
        Pool.getInstance().freeConnection( DB_PROFILE, getClass().getName(), conn );
    }

}//---- throwQueryWorkOrderReport ----

/****************************************************************************
* Construye el Input de parametros del Query System con los filtros
* suministrados o sus valores por defecto
*
* @param dataGlobal   Datos de la peticion con los filtros suministrados
* @return             Parametros de entrada del Query System
*/   
private static Object[][] makeInputParametersQuery (ICenManEmRepOtRequest.DataGlobal dataGlobal) throws InvalidRequest
{
     //Creamos los objetos que mandaremos al Query System
     ICenManEmRepOtRequest.DataGlobal.Global global = new ICenManEmRepOtRequest.DataGlobal.Global() ;
     ICenManEmRepOtRequest.DataGlobal.Global.Estados estados = new ICenManEmRepOtRequest.DataGlobal.Global.Estados();
     ICenManEmRepOtRequest.DataGlobal.Global.Estados.Estado estado =  new ICenManEmRepOtRequest.DataGlobal.Global.Estados.Estado();

     
     // Every slot below is read from this one Global object, except slot 16, which is built from
     // its Estados list.
     global = dataGlobal.getGlobal();
     estados = global.getEstados();
     //Rellenamos con los valores del objeto
     Object[][] obQueryValue =new Object[1][48];
     // Values wrapped in String.valueOf reach the query system as text; the others are passed
     // exactly as their getters return them.
     obQueryValue[0][0] = String.valueOf(global.getPClaveCentral());
     obQueryValue[0][1] = global.getPDocGamas();
     obQueryValue[0][2] = global.getPValueNo();
     obQueryValue[0][3] = global.getPValueYes();
     obQueryValue[0][4] = global.getPIndicUuoo();
     obQueryValue[0][5] = global.getPIndicTtoAlz();
     obQueryValue[0][6] = global.getPIndicAdmin();
     obQueryValue[0][7] = global.getPCodAjeno1();
     obQueryValue[0][8] = global.getPCodPropio1();
     obQueryValue[0][9] = global.getPCodPropio2();
     obQueryValue[0][10] = global.getPCodAjeno2();
     obQueryValue[0][11] = global.getPIdElem();
     obQueryValue[0][12] = String.valueOf(global.getPFiltrarNoDep());
     obQueryValue[0][13] = String.valueOf(global.getPIdElem2());
     obQueryValue[0][14] = global.getPCodServEjec();
     obQueryValue[0][15] = String.valueOf(global.getPFiltrarServ());
     
     //Para todos los estados seleccionados por el usuario incluimos su codigo en un vector
     //de String para pasarlos en un solo parametro
     int nElementSize = estados.getEstadoCount();
     // With no selected states nElementSize is 0 and slot 16 receives an empty array rather than
     // null; with states A and B selected it receives {A, B} in list order.
     String[] strStringArray = new String[nElementSize];
 
     for(int i = 0; i < nElementSize; i++)
     {
             estado = estados.getEstado(i);
             strStringArray[i] = estado.getPCodEstado();
     }
    
     obQueryValue[0][16] = strStringArray;
     obQueryValue[0][17] = String.valueOf(global.getPFiltrarEstado());
     obQueryValue[0][18] = global.getPCodOp();
     obQueryValue[0][19] = String.valueOf(global.getPFiltrarOp());
     obQueryValue[0][20] = String.valueOf(global.getPIdProject());
     obQueryValue[0][21] = String.valueOf(global.getPFilterProject());
     // Each date range (22–23, 25–26, 39–40, 43–44) is followed in the next slot by the flag that
     // switches that filter on.
     obQueryValue[0][22] = global.getPFechaGenIni();
     obQueryValue[0][23] = global.getPFechaGenFin();
     obQueryValue[0][24] = String.valueOf(global.getPFiltrarFechaGen());
     obQueryValue[0][25] = global.getPFechaTrabajoIni();
     obQueryValue[0][26] = global.getPFechaTrabajoFin();
     obQueryValue[0][27] = String.valueOf(global.getPFiltrarFechaTrabajo());
     obQueryValue[0][28] = global.getPCodMotivo();
     obQueryValue[0][29] = String.valueOf(global.getPFiltrarMotivo());
     obQueryValue[0][30] = String.valueOf(global.getPFlgAveria());
     obQueryValue[0][31] = String.valueOf(global.getPFiltrarAveria());
     obQueryValue[0][32] = String.valueOf(global.getPFlgRelevante());
     obQueryValue[0][33] = String.valueOf(global.getPFiltrarRelevante());
     obQueryValue[0][34] = String.valueOf(global.getPTipoTrabajo());
     obQueryValue[0][35] = String.valueOf(global.getPFiltrarTipoTrabajo());
     obQueryValue[0][36] = String.valueOf(global.getPIdRevision());
     obQueryValue[0][37] = String.valueOf(global.getPFiltrarRevision());
     obQueryValue[0][38] = global.getPEstadoCerr();
     obQueryValue[0][39] = global.getPFechaCerrIni();
     obQueryValue[0][40] = global.getPFechaCerrFin();
     obQueryValue[0][41] = String.valueOf(global.getPFiltrarFechaCierre());
     obQueryValue[0][42] = global.getPEstadoCanc();
     obQueryValue[0][43] = global.getPFechaCancIni();
     obQueryValue[0][44] = global.getPFechaCancFin();
     obQueryValue[0][45] = String.valueOf(global.getPFiltrarFechaCanc());
     // Here the filter flag sits before its value, unlike most value and flag pairs above, where
     // the value comes first.
     obQueryValue[0][46] = String.valueOf(global.getPFiltrarContratista());
     obQueryValue[0][47] = global.getPContratista();
     return obQueryValue;

}//---- makeInputParametersQuery ----


/****************************************************************************
* Construye un vector con los registros de informacion de ordenes de trabajo
* obtenidos del Query System
*
* @param vecElementos       Vector con los objetos devueltos por el Query System
* @throws  InvalidResult    Si se produce un error de formato en los datos
*/
private static Vector makeResultQuery (Vector vecElementos) throws  InvalidResult
                                                                                                                                                                                                             , CenBusinessRuleException
{
    // rGlobal is declared outside the loop so that, when there are no rows, this blank instance is
    // the one added after the loop.
    ICenManEmRepOtResult.DataGlobal.Global rGlobal= new ICenManEmRepOtResult.DataGlobal.Global() ;

    Vector vecDataGlobal = new Vector();
    
    Log.getInstance().trace("---Empieza a construir el result para almacenarlo en el vector"); 
 
    // Each row is read by fixed column index from 0 to 56, so every row needs at least 57 columns
    // or an ArrayIndexOutOfBoundsException stops the conversion.
    for (int i = 0; i <  vecElementos.size(); i++)
    {
        Object[] objRow = (Object[]) ((Object[]) vecElementos.elementAt(i));  

        //Usaremos esta clase para recuperar los datos obtenidos de la llamada al QS
        rGlobal = new  ICenManEmRepOtResult.DataGlobal.Global();

        // Numeric columns are parsed from their text: a value 12 becomes "12" and then Long 12,
        // while a null column becomes the text "null", which new Long rejects with
        // NumberFormatException.
        rGlobal.setNumOt( new Long(String.valueOf(objRow[0])));
        // Text columns pass through String.valueOf, so a null column is stored as the
        // four-character text "null", not as null.
        rGlobal.setCodFuncional( String.valueOf(objRow[1]));
        rGlobal.setNomFuncional(String.valueOf(objRow[2]));
        rGlobal.setPlanta(String.valueOf(objRow[3]));
        rGlobal.setCodInventario(String.valueOf(objRow[4]));
        rGlobal.setItem( String.valueOf(objRow[5]));
        rGlobal.setDesDocumento(String.valueOf(objRow[6]));
        rGlobal.setDesTrabajo(String.valueOf(objRow[7]));
        rGlobal.setCodAgrupacion(String.valueOf(objRow[8]));
        rGlobal.setDesAgrupacion(String.valueOf(objRow[9]));
        rGlobal.setServicioEjecutor(String.valueOf(objRow[10]));
        rGlobal.setServicioSolicitante(String.valueOf(objRow[11]));
        rGlobal.setResponsable( String.valueOf(objRow[12]));
        rGlobal.setAccionMto(String.valueOf(objRow[13]));
        rGlobal.setCodCondicOp(String.valueOf(objRow[14]));
        rGlobal.setDesTipoTbjo(String.valueOf(objRow[15]));
        // Date columns are cast, not converted, so columns 16–18 and 48–51 must hold
        // java.util.Date values (a subclass such as java.sql.Timestamp also fits) or null, else a
        // ClassCastException is raised.
        rGlobal.setFecGeneracion((Date)objRow[16]);
        rGlobal.setFecRealFinal((Date)objRow[17]);
        rGlobal.setFechaEstado((Date)objRow[18]);	
        rGlobal.setCodRevision(String.valueOf(objRow[19]));
        rGlobal.setCodProyecto(String.valueOf(objRow[20]));
        rGlobal.setTipoPresup(String.valueOf(objRow[21]));	
        rGlobal.setAccionCorrectora(String.valueOf(objRow[22]));
        rGlobal.setSintomaAveria(String.valueOf(objRow[23]));
        rGlobal.setCausaAveria(String.valueOf(objRow[24]));
        rGlobal.setEfectoAveria(String.valueOf(objRow[25]));
        rGlobal.setTipoAveria(String.valueOf(objRow[26]));
    
        // Cost and hour columns follow the same text-then-parse path as column 0, giving Double
        // values; a column holding 3 becomes "3" and then 3.0, and a null column throws
        // NumberFormatException.
        rGlobal.setCostePersonalContrataTtoAl(new Double(String.valueOf(objRow[27])));
        rGlobal.setCosteMaterialPropio(new Double(String.valueOf(objRow[28])));
        rGlobal.setCostePersonalContrataAdmini(new Double(String.valueOf(objRow[29])));
        rGlobal.setCostePersonalPropio(new Double(String.valueOf(objRow[30])));
        rGlobal.setCosteUnidadesObra(new Double(String.valueOf(objRow[31])));
        rGlobal.setCosteMaterialExterno(new Double(String.valueOf(objRow[32])));
        rGlobal.setCosteOtrosExterno(new Double(String.valueOf(objRow[33])));
        rGlobal.setCosteOtrosPropio(new Double(String.valueOf(objRow[34])));
       
        rGlobal.setEstadoOt(String.valueOf(objRow[35]));

        rGlobal.setHorasPersonalPropio(new Double(String.valueOf(objRow[36])));
        rGlobal.setHorasPersonalExterno(new Double(String.valueOf(objRow[37])));
        rGlobal.setCostePrMaterialPropio(new Double(String.valueOf(objRow[38])));
        rGlobal.setCostePrPersonalPropio(new Double(String.valueOf(objRow[39])));
        rGlobal.setCostePrOtrosPropio(new Double(String.valueOf(objRow[40])));

        rGlobal.setCostePrTantoAlz(new Double(String.valueOf(objRow[41])));
        rGlobal.setCostePrAdmin(new Double(String.valueOf(objRow[42])));
        rGlobal.setCostePrUuoo(new Double(String.valueOf(objRow[43])));
        rGlobal.setCostePrMaterialExterno(new Double(String.valueOf(objRow[44])));
        rGlobal.setCostePrOtrosExterno(new Double(String.valueOf(objRow[45])));
        rGlobal.setIndicaTrabajo(String.valueOf(objRow[46]));
        rGlobal.setContratista(String.valueOf(objRow[47]));

        rGlobal.setFecRealInicioTs((Date)objRow[48]);
        rGlobal.setFecRealFinalTs((Date)objRow[49]);
        rGlobal.setFecPrevInicioTs((Date)objRow[50]);
        rGlobal.setFecPrevFinalTs((Date)objRow[51]);

        rGlobal.setHorasPrPersonalPropio(new Double(String.valueOf(objRow[52])));
        rGlobal.setHorasPrPersonalAjeno(new Double(String.valueOf(objRow[53])));
        rGlobal.setFlgAveria(String.valueOf(objRow[54]));
        rGlobal.setFlgRelevante(String.valueOf(objRow[55]));

        Log.getInstance().info("Procesando OT=" + objRow[0] + " Estado:" +  String.valueOf(objRow[35]) );
		
        // Column 56, when not null, overrides the real end date set from column 17 above; the
        // override must come after that setter, and a null column 56 leaves column 17's date in
        // place.
        if (objRow[56] != null)
        {
            rGlobal.setFecRealFinal((Date)objRow[56]);
            Log.getInstance().info("OT en espera=" + objRow[0] +  " FECHA: " + (Date)objRow[56]);
        }
		


        //Guardamos en un Vector para rellenar el result
        vecDataGlobal.add(rGlobal);
     }

    Log.getInstance().trace("---Termina de construir el result para almacenarlo en el vector"); 
    
    // With zero rows the loop never runs and rGlobal is still the blank instance created before
    // it, so the caller always gets at least one element: 0 rows give size 1, 3 rows give size 3.
    if (vecElementos.isEmpty())
    {
        vecDataGlobal.add(rGlobal);
    }

    Log.getInstance().trace("---Elementos en el vector:" + vecDataGlobal.size()); 

    return vecDataGlobal;

} //---- makeResultQuery ----
}
