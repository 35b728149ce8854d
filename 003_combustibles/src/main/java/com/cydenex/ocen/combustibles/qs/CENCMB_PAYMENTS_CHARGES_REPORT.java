package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Go between personalizado.
 * <br>
 * Obtiene el reporte de pagos y cobros de las facturas.
 */
public class CENCMB_PAYMENTS_CHARGES_REPORT implements IExecutorMethod {

// Variables
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  /**
   * Set in init by upper-casing the given language, so init throws NullPointerException on a null
   * language.
   */
  private String strLanguageUser = null;

  // Querys ----------------------------------
  private PreparedStatement ps0 = null;
 
  // Conexiones a BBDD -----------------------------------
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;
 

  /**
   * Inicialización del método.
   * <br>
   * Guarda el nombre del método, el idioma del usuario y los argumentos.
   * @param  strMethod    Nombre del método almacenado a ejecutar en esta clase
   * @param  vArgumentValues  Argumentos para el método
   * @param  lUserId    Id usuario
   * @param  strUserName    Nombre usuario
   * @param  lProfileId   Id perfil
   * @param  strLanguage    Idioma del usuario
   * @param  strCountry   País del usuario
   */
  public void init(String strMethod,Vector vArgumentValues,long lUserId,
                   String strUserName,long lProfileId,String strLanguage,String strCountry) {

    // Guarda nombre método
    this.strMethodName = strMethod;
    // Guardar el idioma del usuario
    this.strLanguageUser = strLanguage.toUpperCase();
    // Guarda los argumentos
    this.vArguments = vArgumentValues;
  }

  /**
   * Provee la conexión a utilizar
   * Asumimos que la conexión provista se encuentra en uso
   * @param conn  Conexión para utilizar en el método
   */
  public void setConnection(Connection conn) {

    // A null connection is ignored. The pooled connection is freed before bSetConnection is set,
    // since closeConnections frees only while the flag is false. Afterwards the given connection
    // is never freed or nulled here and stays the caller's.
    if (conn != null) {
      this.closeConnections();
      this.conndbcencom = conn;
      this.bSetConnection = true;
    }
  }

  /**
   * Obtiene el número máximo de registros que se van a retornar (result sets)<br>
   * Con 0 se retornan todos los registros posibles.<br>
   * <br>
   * @return vector con el número de registros a retornar para cada result set
   **/

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  /**
   * Este método le permite al aplicativo obtener un result Set de selects 
   * que se ejecutaron, este debe cerrarse para que se libere 
   * la conexión. Si no queda la conexión siempre en uso. 
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // Valid only after a successful execute, because before that vResultSet is null.
    if(strQueryName.equals("CENCMB_GET_PAYMENTS_CHARGES_REPORT"))
      return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L,strQueryName);
  }
  
  /**
   * Ejecuta querys correspondientes al método. Obtiene resultados.<br>
   * @return true if execute method with sucess
   */
  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Ejecuta querys correspondientes al método. Obtiene resultados.<br>
   *
   * @param nBrowseMode tipo de result set
   * @return true if execute method with sucess
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {
      //Preparamos las querys
      this.prepare(nBrowseMode);
      //Ejecutamos la querys          
      return this.executeQuerys();
    } catch (GcqsQuerySystemException excgqs) {
      throw excgqs;
    } catch (SQLException excsql) {
      throw new GcqsQuerySystemException(-1,excsql.toString());
    }
  }
    
  /**
   * Ejecuta querys de selección correspondientes al método. Obtiene resultados.
   * @param strMethod             nombre del método
   * @param vArgumentsParam     array de vectores con argumentos
   * @return true case execute method is ok
   */
  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
    return this.execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Ejecuta querys de selección correspondientes al método. Obtiene resultados.
   * @param strMethod             nombre del método
   * @param vArgumentsParam     array de vectores con argumentos
   * @param nBrowseMode         tipo de result set
   * @return true case execution concluded with sucess
   */
  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {

    // Frees the previous statement and pooled connection before prepare takes one again.
    try {
      // Cierra querys
      this.closeStatements();
      // Guardamos parámetros argumentos 
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      // Prepara querys  
      this.prepare(nBrowseMode);

      return this.executeQuerys();

    } catch (GcqsQuerySystemException excgqs) {
      throw excgqs;
    } catch (SQLException excsql) {
      throw new GcqsQuerySystemException(-1,excsql.toString());
    }
  }

  /**
   * Obtiene resultados querys ejecutadas.<br>
   * @return Vector bidimensional de resultados:
   * - Indice 0: query ejecutada
   * - Indice 1: Cada uno de los resultado para la query ejecutada
   */
  public Vector getResults() {
    return this.vResultSet;
  }

  /**
   * Cierra los querys preparados previamente para este método.
   * @throws SQLException
   */
  public void closeStatements() throws SQLException {

    // Variables
    this.strError = new String();
    boolean bError = false;

    /* *** Close querys *********************************************************************************************************/

    try {
      if (this.ps0 != null)
        this.ps0.close();
     } catch (SQLException excp) { 
      this.strError = this.strError + "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State=" + excp.getSQLState() + "\r\n";
      bError = true; 
    }

    // Nulled even when close failed, so prepare always builds a new statement.
    this.ps0 = null;

    // The && short-circuits. After a failed statement close the connection is kept and the message
    // holds the statement error; otherwise closeConnections resets strError first.
    if (bError == false && this.closeConnections() == true)
      return;

    throw new SQLException(this.strError);
  }

/**********************************************************************************************************************************/
/* ** PRIVATE METHODS  ************************************************************************************************************/
/**********************************************************************************************************************************/

  /**
   * Se obtienen conexiones y se efectúa el prepare de la querys
   * @param nBrowseMode tipo de result set
   * @throws SQLException
   * @throws GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

    // Chequea los argumentos de la query CEN....QUERY
    if (this.vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    // Obtiene conexiones  
    if (this.openConnections() == false)
      throw new SQLException(this.strError);


    // FECHA_VENCIMIENTO is FEC_FACTURA when no payment condition is set. Otherwise it is
    // FEC_FACTURA plus the condition's DESCRIPCION_LARGA as a number of days, so a condition
    // described as 30 gives 30 days after the invoice date. The WHERE clause repeats this
    // expression because a select-list alias cannot be used there, so both copies must change
    // together. Both date bounds are inclusive.
    String sQueryToken0 =  "SELECT    " +
                            "N_FACTURAS,   " +
                            "\tN_UNIDAD_SUMIN,   " +
                            "\tCON.N_CONCEPTOS_MARCO,   " +
                            "\t(SELECT CONCAT(COD_EXTERNO, CONCAT('-', EMP_DES_CONTRATA)) FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CON.N_SUMIN) ACREEDOR,   " +
                            "\tFEC_ALTA AS FECHA_REGISTRO,   " +
                            "\tCOD_FACTURA,  " +
                            "  FEC_COMPENSACION,   " +
                            "\t(DECODE(COD_CONDICION_PAGO, NULL, FEC_FACTURA, FEC_FACTURA + " +
                            "  " +
                            "\t\t(SELECT DESCRIPCION_LARGA FROM CENBDT_V_CONDICION_PAGO WHERE CODIGO = COD_CONDICION_PAGO))) FECHA_VENCIMIENTO,   " +
                            "\tFAC.IMP_FACT_SIST * (-1) AS IMPORTE,   " +
                            "\t(SELECT CODIGO_ISO FROM CENBDT_MONEDA WHERE COD_MONEDA = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MON')) AS MONEDA,   " +  
                            "\t(SELECT DESCRIPCION FROM CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO, CENCMB_UNIDAD_SUMIN US   " + 
                            "\t\tWHERE SUBTIPO.N_SUBTIPO_COMBUSTIBLE = US.COD_SUBTIPO_COMBUSTIBLE   " +
                            "\t\tAND US.N_UNIDAD_SUMIN = FAC.N_UNIDAD_SUMIN) AS SUBTIPO_COMBUSTIBLE,   " +
                            "\tDECODE(CON.COD_TIPO_CONCEPTO, ? ,   " +  //Combustibles
                            "\t\t (SELECT SUBTIPO.DESCRIPCION FROM CENCMB_CONTRATOS_COMB COMB, CENBDT_V_COMBUSTIBLES FUEL, CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO   " +
                            "\t\t WHERE COMB.N_CONTRATOS = CON.N_CONTRATOS AND FUEL.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE AND FUEL.N_SUBTIPO_COMBUSTIBLE = SUBTIPO.N_SUBTIPO_COMBUSTIBLE   " +
                            "\t\t AND ROWNUM = 1),   " +
                            "\t\t (DECODE(CON.COD_TIPO_CONCEPTO, ? ,   " +    //Impuestos
                            "\t\t (SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE CON.NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ),   " +
                            "\t\t ? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE CON.COD_TIPO_CONCEPTO = ?   " +  //Servicios
                            "\t\t AND CON.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS),   " +   //Servicios de cálculo
                            "\t\t ? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CON.NOM_CONCEPTO   " +
                            "\t\t AND NVL(CSE.COD_IDIOMA, ? )=? ),   " +   //Servicios de cálculo adicionales
                            "\t\t ? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = CON.NOM_CONCEPTO   " +
                            "\t\t AND NVL(TCS.COD_IDIOMA, ? )=? )), CON.NOM_CONCEPTO))) CONCEPTO,  " +
                          "  IMP_FACT2 * (-1) as IMPORTE_SIN_IVA\t\t " +       
                          "  FROM   " +
                            "\tCENCMB_FACTURAS FAC,   " +
                            "\tCENCMB_CONCEPTOS_MARCO CON   " +
                          "WHERE  " +
                          "  (DECODE(COD_CONDICION_PAGO, NULL, FEC_FACTURA, FEC_FACTURA +   " +
                          "\t\t(SELECT DESCRIPCION_LARGA FROM CENBDT_V_CONDICION_PAGO WHERE CODIGO = COD_CONDICION_PAGO))) >= TO_DATE(? , 'YYYY-MM-DD')  " + 
                          "  AND (DECODE(COD_CONDICION_PAGO, NULL, FEC_FACTURA, FEC_FACTURA +   " +                        
                          "\t\t(SELECT DESCRIPCION_LARGA FROM CENBDT_V_CONDICION_PAGO WHERE CODIGO = COD_CONDICION_PAGO))) <= TO_DATE(? , 'YYYY-MM-DD')   " +
                            "\tAND FAC.N_CONCEPTOS_MARCO = CON.N_CONCEPTOS_MARCO  " +
                            "  AND FAC.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_state_bill_cancel')   "+
                          "ORDER BY   " +
                            "\tCONCEPTO, FECHA_VENCIMIENTO, ACREEDOR";
                                                     
    // Reemplaza LAN_i18N por idioma   
   sQueryToken0 =  replaceLanguage(sQueryToken0,"LAN_i18N",this.strLanguageUser);

    // Prepare query CENCMB_GET_PAYMENTS_CHARGES_REPORT   
    this.ps0 = this.conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);      
    this.ps0.setMaxRows(0);

  }

  /**
   * Replaces every occurrence of a pattern in a string
   * @param  aInput string original.
   * @param  aOldPattern characters to replace.
   * @param  aNewPattern replacement characters.
   */
  public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
  // return aInput se oldPattern está vacío.
    if ( aOldPattern.equals("") ) {
      // An empty pattern returns the input unchanged. Without this check, indexOf("") would match
      // at startIdx every time and the loop would never advance.
      return aInput;
    }

    StringBuffer result = new StringBuffer();// resultado.
    int startIdx = 0;// posição inicial.
    int idxOld = 0;// posição antiga.
    // Each search restarts past the previous match, so replaced text is never rescanned and
    // replacing "a" with "aa" still ends. For example, "x LAN_i18N y LAN_i18N" with "ES" gives "x
    // ES y ES".
    while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0) {
    // adciona o pedaço anterior ao pattern encontrado.
      result.append(aInput.substring(startIdx,idxOld));
      // A null replacement is appended as the text "null".
      result.append(aNewPattern);// e adciona o novo pattern.
      // agora muda a posição inicial para procurar o próximo pattern.
      startIdx = idxOld + aOldPattern.length();
    }
    // append o next " pedaço".
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Get conexiones  querys<br>
   * En este método obtenemos las
   * conexiones pero no las usamos, esto se hará en el método
   * prepare().
   * @return case open connections work is true, from other way case some exception is false.
   */
  private boolean openConnections() {
    //Se crean variables     
    boolean bOk = true;
    this.strError = new String();
    
    // obtener conexiones
    if (this.bSetConnection == false) {
      try {       
        if(this.conndbcencom == null)
          this.conndbcencom = this.refPool.getConnection("dbcencom","CENCMB_PAYMENTS_CHARGES_REPORT");;

      } catch (Exception excp) { 
        this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false; 
      }
    }

    return bOk;
  }

  /**
   * Close connexions.
   * @return Case all conections are drop correctly returns true
   */
  private boolean closeConnections() {

    // Se crean variables
    boolean bOk = true;
    this.strError = new String();

    if (this.bSetConnection == false) {
      // Drop conections
      try {
        if (this.conndbcencom != null)
          this.refPool.freeConnection("dbcencom","CENCMB_PAYMENTS_CHARGES_REPORT", this.conndbcencom);
      } catch (Exception excp) { 
        this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false; 
      }

      // Nulled even if freeConnection threw, so the next openConnections takes a fresh pooled
      // connection.
      this.conndbcencom = null;
    }

    return bOk;
  }

  /**
   * Execute querys:
   *  - Agregando argumentos a las prepared statements
   *  - Se guarda el nombre de la query y su result set
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Obtiene argumentos para cada una de las querys
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) this.vArguments.get(0);
      // Exactly eight strings are required: 0 fuel concept type, 1 tax concept type, 2 services
      // concept type, 3 and 4 the payment-condition values that select the CSE or TCS description,
      // 5 language code, and 6 and 7 the first and last due dates as YYYY-MM-DD.
      if (vQueryArgument.size() != 8)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      // Placeholders follow the query text, not the argument order. Placeholder 1 comes from
      // argument 0, 2 from 1, 5-6 from 2, 7 from 3 and 10 from 4. Placeholders 3-4, 8-9 and 11-12
      // come from 5, and 13 and 14 from 6 and 7. Adding or moving a placeholder shifts every later
      // index.
      this.ps0.setString(1,(String) vQueryArgument.get(0));
      this.ps0.setString(2,(String) vQueryArgument.get(1));
      this.ps0.setString(3,(String) vQueryArgument.get(5));
      this.ps0.setString(4,(String) vQueryArgument.get(5));
      this.ps0.setString(5,(String) vQueryArgument.get(2));
      this.ps0.setString(6,(String) vQueryArgument.get(2));
      this.ps0.setString(7,(String) vQueryArgument.get(3));
      this.ps0.setString(8,(String) vQueryArgument.get(5));
      this.ps0.setString(9,(String) vQueryArgument.get(5));
      this.ps0.setString(10,(String) vQueryArgument.get(4));
      this.ps0.setString(11,(String) vQueryArgument.get(5));
      this.ps0.setString(12,(String) vQueryArgument.get(5));
      this.ps0.setString(13,(String) vQueryArgument.get(6));
      this.ps0.setString(14,(String) vQueryArgument.get(7));
      // Obtiene resultados y los coloca dentro de un vector 
      // que se agrega a vResultSetAux      
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_PAYMENTS_CHARGES_REPORT");
      // The result set stays open on ps0. The caller must close it, and closing ps0 in
      // closeStatements closes it as well.
      vResultSetQuery.add(1,this.ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      // Almacena vResultSetAux en la variable de la clase vResultSet
      this.vResultSet = vResultSetAux;
      return true;

     } catch (SQLException excsql) {
      throw new GcqsQuerySystemException(-1,excsql.toString());
    } catch (GcqsQuerySystemException excgqs) {
      throw excgqs;
    } catch (Exception excp) {
      throw new GcqsQuerySystemException(-2,excp.toString()); }
  }
}
