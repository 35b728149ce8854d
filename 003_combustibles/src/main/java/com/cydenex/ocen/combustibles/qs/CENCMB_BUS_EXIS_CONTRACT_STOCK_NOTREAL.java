package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Clase <code>CENCMB_BUS_EXIS_CONTRACT_STOCK_NOTREAL</code>: clase encargada de llevar
 * a cabo la ejecución de determinadas sentencias SQL, así como el posible
 * post-procesado de los resultados.
 */
public class CENCMB_BUS_EXIS_CONTRACT_STOCK_NOTREAL implements IExecutorMethod
{
	/*string error en caso de que hubiera algún problema en el proceso */
  private String strError = null;
	/*nombre del método que se pide que ejecute el Query System */
  private String strMethodName = null;
	/*valores de los argumentos necesarios para el método */
  private Vector vArguments = null;
	/*conjunto de resultados de las sentencias ejecutadas en el método solicitado */
  private Vector vResultSet = null;
	/*booleano que define si la conexión ha sido suministrada externamente */
  private boolean bSetConnection = false;
	/*código de idioma en el que se devuelven los resultados en caso de necesitarse */
  private String strLanguageUser = null;
	/*statement de Oracle que ejecutará la primera query virtual necesaria */
  private PreparedStatement contractStatement = null;
  /*statement de Oracle que ejecutará la segunda query virtual necesaria*/
  private PreparedStatement levelStatement = null;
  /*clase contenedora del pool de conexiones, de donde se obtendrán las necesarias */
  private Pool refPool = Pool.getInstance();
  /*conexión adquirida de una base de datos Oracle especificada */
  private Connection conndbcencom = null;

  //constructor de la clase (no admite argumentos de entrada)
  public CENCMB_BUS_EXIS_CONTRACT_STOCK_NOTREAL(){}

  /**
   * Método <code>init</code>: método heredado de la interfaz y que tiene como misión 
   * inicializar los argumentos globales del método y preparar todo lo necesario para
   * ejecutar el mismo.
   *
   * @param strMethod : nombre del método 
   * @param vArgumentValues : valores de los argumentos del método
   * @param lUserId : id del usuario
   * @param strUserName : nombre del usuario
   * @param lProfileId : perfil dentro de la aplicación del usuario
   * @param strLanguage : idioma en el que se ejecuta el método
   * @param strCountry : país en el que se lanza el método
   */
  public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry)
  {
		//se asignan los parámetros globales iniciales
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Método <code>setConnection</code>: método heredado de la interfaz y que tiene como fin
   * la inicialización de la conexión para realizar el proceso.
   *
   * @param conn : conexión para realizar el proceso que queremos utilizar (si no es nula la reemplazamos)
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)  {
      closeConnections();
      conndbcencom = conn;
			bSetConnection = true;
    }
  }
  /**
   * Método <code>getMaxNumberOfRecords</code>: método heredado de la interfaz y 
   * que, en un vector de dos posiciones, devuelve cuál es el máximo número de registros
   * de la primera query virtual y, en segundo lugar, el de la segunda query virtual 
   * (si no deseamos acotar alguno de ellos, ponemos un 0);
   *
   * @return Vector con dos primeras posiciones necesarias (array indexado con números desde el 0)
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Método <code>getResultSet</code>: método heredado de la interfaz que devuelve
   * el ResultSet correspondiente a la query cuyo nombre se pasa por argumento come string
   *
   * @param strQueryName : se utiliza para indicar la question virtual cuyo ResultSet se desea obtener
   * @return ResultSet deseado
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
		//nombre de primera query virtual
    if(strQueryName.equals("CENCMB_GET_EXIS_CONTRACT_STOCK_NOTREAL_QUERY"))  {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
		//nombre de segunda query virtual
		else if(strQueryName.equals("CENCMB_GET_EXIS_DATOS_NIVEL_AGR")){
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
		//cualquier otro nombre es incorrecto
		throw new NameNotFoundException(13L,strQueryName);
  }

  /**
   * Método <code>execute</code>: método heredado de la interfaz  que tiene como misión
   * llevar a cabo la correcta ejecución del lote de querys a ejecutar por este método;
   * en este caso se ejecuta el método con los parámetros iniciales con ResultSet de sólo hacia delante.
   * Se debe llamar al método <code>getResults</code> para obtener el conjunto
   * de resultados.
   *
   * @return : true akl finalizar el proceso
   * @throws GcqsQuerySystemException por errores generales de SQL, Driver, etc.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Método <code>execute</code>: método heredado de la interfaz que tiene como misión
   * llevar a cabo la correcta ejecución del lote de querys a ejecutar por este método,
   * pudiendo indicarse el tipo de resultado deseado.
   * Se debe llamar al método <code>getResults</code> para obtener el conjunto
   * de resultados.
   *
   * @param browseMode : tipo de navegación sobre el ResultSet (si sólo habrá sentido hacia delante o no)
   * @return : true al finalizar el proceso
   * @throws GcqsQuerySystemException por errores generales de SQL, Driver, etc.
   */
  public boolean execute(int browseMode) throws GcqsQuerySystemException
  {
    try  {
      prepare(browseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException gcqsSystemEx)  {
      throw gcqsSystemEx;
    }
    catch(SQLException sqlex)  {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
  }

  /**
   * Método <code>execute</code>: método heredado de la interfaz que tiene como misión
   * pero con la que se puede variar el nombre del método y los argumentos iniciales
   * después de ser instanciada, con ResultSet de sólo hacia delante
   * Se debe llamar al método <code>getResults</code> para obtener el conjunto
   * de resultados.
   *
   * @param strMethod : nuevo nombre de método
   * @param vArgumentsParam : nuevos valores de los argumentos necesarios para el método
   * @return : true al finalizar el proceso
   * @throws GcqsQuerySystemException por errores generales de SQL, Driver, etc.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Método <code>execute</code>: método heredado de la interfaz que tiene como misión
   * llevar a cabo la correcta ejecución del método cambiando nombre y variables iniciales
   * además de permitir especificar el tipo de resultados que se desean.
   * Se debe llamar al método <code>getResults</code> para obtener el conjunto
   * de resultados.
   *
   * @param strMethod : nuevo nombre del método
   * @param vArgumentsParam : nuevos valores de los argumentos necesarios para el método
   * @param browseMode : tipo de navegación sobre el ResultSet (si sólo habrá sentido hacia delante o no)
   * @return : true al finalizar el proceso
   * @throws GcqsQuerySystemException por errores generales de SQL, Driver, etc.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int browseMode)
         throws GcqsQuerySystemException  {
    try  {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(browseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException gcqsSystemEx)  {
      throw gcqsSystemEx;
    }
    catch(SQLException sqlex)  {
      throw new GcqsQuerySystemException(
        -1L, sqlex.toString());
    }
  }

  /**
   * Método <code>getResults</code>: método heredado de la interfaz que tiene como misión
   * devolver los resultados de todas las querys ejecutadas por este método; se devuelve un
   * Vector indexado que tiene N posiciones, que son las que
   * ocupan los Vectores de cada una de las sentencias ejecutadas 
   * (ordenados según la ejecución), mientras que cada uno de estos Vectores
   * tiene sólo 2 posiciones: el nombre de la question y el ResultSet.
   *
   * @return el Vector con todos los resultados del proceso
   */
  public Vector getResults()
  {
    return vResultSet;
  }
  /**
   * Método <code>closeStatements</code>: método que se ocupa de liberar todos los recursos
   * facilitados por este método, así como de cerrar la caja de conexiones
   *
   * @throws se lanza un SQLException en caso de error con algún componente
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    //cerramos el puntero al statement si todavía sigue vivo en memoria
    try  {
      if (contractStatement != null)
        contractStatement.close();
    }
    catch(SQLException sqlex)  {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
        ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    contractStatement = null;
    //cerramos el puntero al statement si todavía sigue vivo en memoria
    try{
      if (levelStatement != null)
        levelStatement.close();
    }
    catch(SQLException sqlex)  {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
        ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    levelStatement = null;
    //cerramos la caja de conexiones si no se ha producido ningún error
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }
  /**
   * Método private <code>prepare</code>: método que se encarga de rellenar los statements
   * con los valores respectivos de los arrays especificados
   *
   * @param browseMode : tipo de navegación sobre el ResultSet (si sólo habrá sentido hacia delante o no)
   * @throws SQLException se lanza una excepción si hay algún fallo con el driver de acceso
   * @throws GcqsQuerySystemException Exception controlada de la aplicación: valores incorrectos, fallos de parsing, etc.
   */

  private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException
  {
    if(vArguments.size() != 2)  {
      throw new GcqsQuerySystemException(6L,
        "Arguments blocks and number queries do not match");
   	}
   	//abrimos la caja de conexiones si no se ha producido ningún error
    if (!openConnections())
      throw new SQLException(strError);

    //<------------------- obtenemos CONTRACT_STOCK_NOTREAL_QUERY

    String contractQuery = "SELECT   \tCENCMB_MERM_TRAN_RECH_VIRT" + 
".CANT_RECHAZ ,   \tCENCMB_MERM_TRAN_RECH_VIRT.CANT_VIRTUAL ,   \tCENCMB_MER" + 
"M_TRAN_RECH_VIRT.COD_UNIDAD ,   \tCENCMB_MERM_TRAN_RECH_VIRT.COD_TERM_EN " + 
",   \tDECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGIST" + 
"RO , 'YYYY' ) ,   \t'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGI" + 
"STRO , 'MM/YYYY' ) ,   \t'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FE" + 
"C_REGISTRO , 'DD/MM/YYYY' ) ) FECHA ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN" + 
" || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN as COD_UD_SUMIN ,   \tCENCMB_UN" + 
"IDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE" + 
" ,   \tCENCMB_CONTRATOS.COD_CONTRATO ,   \tCENCMB_CONTRATOS.N_SUMIN   FROM   " + 
"\tCENCMB_MERM_TRAN_RECH_VIRT , CENCMB_UNIDAD_SUMIN , CENCMB_MARCOS_" + 
"ENTREGA , CENCMB_CONTRATOS_COMB , CENCMB_CONTRATOS   WHERE   \t( CE" + 
"NCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , CENCMB_MERM_TRAN_RECH_VIRT.FEC_" + 
"REGISTRO ) IN   \t( SELECT CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , MAX" + 
" ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO )   \tFROM CENCMB_MERM_TRAN_REC" + 
"H_VIRT , CENCMB_MARCOS_ENTREGA , CENCMB_UNIDAD_SUMIN   \tWHERE CENCMB_MERM" + 
"_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_D" + 
"ATE ( ? , 'YYYY-MM-DD' )   \tAND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTR" + 
"EGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \tAND CENCMB_MERM_TRAN_REC" + 
"H_VIRT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_" + 
"MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? )   \tAND CENCMB_MARCOS_ENTREGA.N" + 
"_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND ( CENCMB_UNIDA" + 
"D_SUMIN.COD_TIPO_COMBUSTIBLE IN (? )   \tOR CENCMB_UNIDAD_SUMIN.COD_SUBTI" + 
"PO_COMBUSTIBLE IN (? )   \tOR CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE IN (? ) )" + 
"   \tGROUP BY CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN ,   \tDECODE ( ? ," + 
" 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) ,   " + 
"\t'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' )" + 
" ,   \t'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-" + 
"MM-DD' ) ) )   \tAND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB" + 
"_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \tAND CENCMB_MERM_TRAN_RECH_VIRT.N_UNI" + 
"DAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTRE" + 
"GA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_UNID" + 
"AD_SUMIN.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \t" + 
"AND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS";
    contractQuery = replaceLanguage(contractQuery, "LAN_i18N", strLanguageUser);
    //obtención de los argumentos de la question
    Vector contractArguments = (Vector)vArguments.get(0);
		//en este caso habrá 8 argumentos para rellenar la query
    if(contractArguments.size() != 8)  {
  		throw new GcqsQuerySystemException(1L,
        "Invalid number of arguments");
    }
    boolean arrayExpected = false;
    //cargamos cada uno de los argumentos correspondientes sobre el Statement
    try  {
      PatternTemplateSQL template0 =  new  PatternTemplateSQL(contractQuery);
    arrayExpected = false;
    template0.setArgument(0,(String)contractArguments.get(0),0);
    arrayExpected = false;
    template0.setArgument(1,(String)contractArguments.get(1),0);
    arrayExpected = false;
    template0.setArgument(2,(String)contractArguments.get(2),0);
    arrayExpected = true;
    if(((String[])contractArguments.get(3)).length == 0)  {
				throw new GcqsQuerySystemException(19L,
					"Empty arrays not allowed");
    }
    template0.setArgumentArray(3,(String[])contractArguments.get(3),1);
    arrayExpected = true;
    if(((String[])contractArguments.get(4)).length == 0)  {
				throw new GcqsQuerySystemException(19L,
					"Empty arrays not allowed");
    }
    template0.setArgumentArray(4,(String[])contractArguments.get(4),1);
    arrayExpected = true;
    if(((String[])contractArguments.get(5)).length == 0)  {
				throw new GcqsQuerySystemException(19L,
					"Empty arrays not allowed");
    }
    template0.setArgumentArray(5,(String[])contractArguments.get(5),1);
    arrayExpected = true;
    if(((String[])contractArguments.get(6)).length == 0)  {
				throw new GcqsQuerySystemException(19L,
					"Empty arrays not allowed");
    }
    template0.setArgumentArray(6,(String[])contractArguments.get(6),1);
    arrayExpected = false;
    template0.setArgument(7,(String)contractArguments.get(7),0);
    try  {
      contractStatement = conndbcencom.prepareStatement(template0.getCompleteForm(), browseMode, ResultSet.CONCUR_READ_ONLY);
      contractStatement.setMaxRows(0);
    }
    catch(NotEnoughArgumentsException neaex)  {
      throw new SQLException(neaex.toString());
  		}
    }catch(ClassCastException ex){
				throw new GcqsQuerySystemException(
			        (arrayExpected?11L:12L),
			        ((arrayExpected?"An array value":"A primitive value")+" was expected")
	    );
    }

    //<------------------ obtenemos DATOS_NIVEL_AGR

    String levelQuery0 = "SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON,"+
  "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON,"+
  "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON,"+
  "   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG,"+
  "   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG,"+
  "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC,"+
  "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,"+
  "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,"+
  "   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR"+
  "   FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE "+
  ",   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM"+
  "   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
  "   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
  "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (";

 		String levelQuery1 = "SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? ";

 		String levelQuery2 = ")   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS"+
  "   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
  "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE"+
  "   AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) )"+
  "    OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )))";

    String levelQuery = levelQuery0 + levelQuery1 + levelQuery2;
    levelQuery = replaceLanguage(levelQuery, "LAN_i18N", strLanguageUser);
    //obtención de los argumentos de la question
    Vector levelArguments = (Vector)vArguments.get(1);
		//en este caso habrá 4 argumentos para rellenar la query
    if(levelArguments.size() != 4)  {
  		throw new GcqsQuerySystemException(1L,
        "Invalid number of arguments");
    }
    boolean arrayExpected1 = false;
    //cargamos cada uno de los argumentos correspondientes sobre el Statement
    try  {
      PatternTemplateSQL template1 =  new  PatternTemplateSQL(levelQuery);
    arrayExpected1 = false;
    template1.setArgument(0,(String)levelArguments.get(0),1);
    arrayExpected1 = true;
    if(((String[])levelArguments.get(1)).length == 0)  {
				throw new GcqsQuerySystemException(19L,
					"Empty arrays not allowed");
		 }
    template1.setArgumentArray(1,(String[])levelArguments.get(1),1);
    arrayExpected1 = false;
    template1.setArgument(2,(String)levelArguments.get(2),1);
    arrayExpected1 = true;
    if(((String[])levelArguments.get(3)).length == 0)  {
				throw new GcqsQuerySystemException(19L,
					"Empty arrays not allowed");
     }
    template1.setArgumentArray(3,(String[])levelArguments.get(3),1);
    try  {
      levelStatement = conndbcencom.prepareStatement(template1.getCompleteForm(), browseMode, ResultSet.CONCUR_READ_ONLY);
      levelStatement.setMaxRows(0);
    }
    catch(NotEnoughArgumentsException neaex)  {
      throw new SQLException(neaex.toString());
    }
    }catch(ClassCastException ex){
				throw new GcqsQuerySystemException(
			        (arrayExpected1?11L:12L),
			        ((arrayExpected1?"An array value":"A primitive value")+" was expected")
	    );
    }
  }
  // Effects: Returns a String such that every occurance of
  // aOldPattern within aInput has been replaced with aNewPattern
  public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
  {
    if(aOldPattern.equals("")) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;

    while((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)  {
      //grab a part of aInput whichdoes not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      //add aNewPattern to takethe place of aOldPattern
      result.append(aNewPattern);
      //reset theStartIndex just past the current discovered aOldPattern
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    return result.toString();
  }
  /**
   * Método private <code>openConnections</code>: método para cargar las conexiones del
   * pool de conexiones; la idea consiste en tener una conexión por cada DB que va a
   * utilizar este método
   *
   * @return devuelve el valor boolean que indica que no se han producido fallos abriendo las conexiones
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    
      if (!bSetConnection){

        // <-------------------- Tratamiento DB dbcencom
        try {
          if (conndbcencom == null)
            conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_EXIS_CONTRACT_STOCK_NOTREAL");
        }
        catch(Exception excp) {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        } 

      }
    
    return bOk;
  }
  
  /**
   * Método private <code>closeConnections</code>: método para liberar las conexiones que
   * hemos adquirido en <code>openConnections</code> y devolverlas al pool de conexiones
   *
   * @return  : boolean que indica que no se han producido fallos liberando las conexiones
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    
			if (!bSetConnection){
        // <-------------------- Tratamiento DB dbcencom
        try  {
          if (conndbcencom != null)
            refPool.freeConnection("dbcencom", "CENCMB_BUS_EXIS_CONTRACT_STOCK_NOTREAL", conndbcencom);
        }
        catch(Exception excp)  {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
    
        conndbcencom = null;

      }
    
    return bOk;
  }
  /**
   * Método <code>executeQuerys</code>: método para realizar propiamente la ejecución de las querys
   * que se han especificado; se construye un Vector con las variables Vector, cada una de ellas
   * tiene un String con el nombre de la question virtual a la que corresponde así como 
   * el conjunto de registros con el resultado (en sólo hacia delante)
   *
   * @return devolvemos true para indicar finalización del proceso
   * @throws GcqsQuerySystemException por errores generales de SQL, Driver, etc.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
     try  {
      //preparamos un vector y guardamos los Vectores (uno por cada registro) para albergar los resultados
      Vector vResultSetAux = new Vector(2);
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_EXIS_CONTRACT_STOCK_NOTREAL_QUERY");
      vResultSetQuery.add(1,(ResultSet)contractStatement.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
 			//segundo Vector con el ResultSet resultante de la segunda query
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0,"CENCMB_GET_EXIS_DATOS_NIVEL_AGR");
      vResultSetQuery1.add(1,(ResultSet)levelStatement.executeQuery());
      vResultSetAux.add(1,vResultSetQuery1);
      //cargamos el Vector en la variable de resultados
      vResultSet = vResultSetAux;
      return true;
    }
     catch(SQLException sqlex)  {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
     }
     catch(Exception ex)  {
      throw new GcqsQuerySystemException(-2L, ex.toString());
     }
  }
}
