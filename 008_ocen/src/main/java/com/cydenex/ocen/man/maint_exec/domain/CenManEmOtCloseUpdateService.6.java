package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.persistence.CenbdmMedEnum;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCloseUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCloseUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmOtCloseUpdateService extends CenManStandardService
{
 // Anula la fecha de la proxima generación de la acción de medida
  public static void closeMeasureMentAccMto(CenmanEmAcMtoGenMedida pAmGenMedida,
                                            CenmanEmAccionMantenimiento pAm,
                                            Connection conn,
                                            ResourceBundle resourceBundle) throws SQLException,
                                                                                  GcgcCorruptedRegisterException,
                                                                                  BusinessRuleException
  {
    // The row is read again by the action's id rather than taken from the argument, so the update
    // is based on the stored state.
    CenmanEmAcMtoGenMedida pAmGenMedidaAux = CenmanEmAcMtoGenMedida.read(conn,
                                                                         pAm.getIdAccionMto());
    // A missing generation row stops the close with a business rule error, code -100.
    if (null == pAmGenMedidaAux)
    {
      throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),
                                      -100L);
    }
    pAmGenMedidaAux.setNullFecProxGen();
    pAmGenMedidaAux.update(conn);
  }

  // Pone a cero el valor actual de la acción de caso
  public static void closeCaseAccMto(CenmanEmAcMtoGenCaso pAmGenCaso,
                                     CenmanEmAccionMantenimiento pAm,
                                     Connection conn,
                                     ResourceBundle resourceBundle) throws SQLException,
                                                                           GcgcCorruptedRegisterException,
                                                                           BusinessRuleException
  {
    // Read again by the action's id. A missing row throws code -100 before anything changes.
    CenmanEmAcMtoGenCaso pAmGenCasoAux = CenmanEmAcMtoGenCaso.read(conn,
                                                                   pAm.getIdAccionMto());
    if (null == pAmGenCasoAux)
    {
      throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),
                                      -100L);
    }
    // Resets the case counter to 0 so the next cycle counts from the start.
    pAmGenCasoAux.setValActual(0.0);
    pAmGenCasoAux.update(conn);
  }

  /**
   * Inserts one state-history row marking the work order as closed, with the requesting user as
   * both updater and responsible.
   */
  private void storeLog(Connection conn,
                        Long loIdOt,
                        Request request,
                        String strCodMotivo) throws SQLException,
                                                    InvalidRequest,
                                                    BusinessRuleException
  {
    CenmanEmOtEstados pOtEstados = null;

    pOtEstados = new CenmanEmOtEstados();
    pOtEstados.newId(conn);
    pOtEstados.setCreateDate(new Date(new java.util.Date().getTime()));
    pOtEstados.setUpdateDate(new Date(new java.util.Date().getTime()));
    pOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
    pOtEstados.setUpdateProgram(getClass().getName());
    pOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));

    // The state time keeps full timestamp precision, while the create and update dates are stored
    // as java.sql.Date.
    pOtEstados.setFecEstadoTs(new Timestamp(new java.util.Date().getTime()));
    pOtEstados.setIdOt(loIdOt);
    pOtEstados.setCodEstado(CenManShared.getManOtEstadoCerr());
    // A null reason is stored as a database null rather than as an empty code.
    if (null == strCodMotivo)
    {
      pOtEstados.setNullCodMotivo();
    }
    else
    {
      pOtEstados.setCodMotivo(strCodMotivo);
    }
    pOtEstados.insert(conn);
  }

  @Override
  protected Result getResult(ExecuteObject object)
{
    // The business object must implement the close-update result interface, or this cast fails.
    return (ICenManEmOtCloseUpdateResult)object.getBusinessObject();
  }

  /**
   * Counts how many steps of numPeriod units of typePeriod, starting at refDate, are needed to
   * reach or pass today. If each step adds one month, refDate 1 Jan and today 15 Mar give 3 (1
   * Feb, 1 Mar, 1 Apr). The result is 0 when today is not after refDate. numPeriod must move the
   * date forward, or the loop never ends.
   */
  public static int calculateNumPeriod(java.util.Date today,
                                       java.util.Date refDate,
                                       int numPeriod,
                                       String typePeriod) throws
      CenBusinessRuleException
  {
    // Works on a copy so the loop variable is never the caller's refDate object.
    java.util.Date dateAux = (java.util.Date)refDate.clone();
    int numPeriodos = 0;
    while (today.after(dateAux))
    {
      dateAux = CenManDatesHelper.addDateType(dateAux, numPeriod, typePeriod);
      numPeriodos++;
    }
    return numPeriodos;
  }

  private long getIdConnectionNode(Request request) throws
  InvalidRequest {
 ICenManEmOtCloseUpdateRequest req = (ICenManEmOtCloseUpdateRequest) request;
 ICenManEmOtCloseUpdateRequest.Global rqGlobal = req.getGlobal();
 // Only the first IdOtClose entry is read, so every entry in one request is expected to share the
 // connection node.
 ICenManEmOtCloseUpdateRequest.Global.IdOtClose rqIdOtClose = rqGlobal.
     getIdOtClose(0);
 // Obtiene el Identificador del nodo de conexión.
 long lConnectionNode = rqIdOtClose.getIdConnectionNode();

 return lConnectionNode;
}

/**
 * Builds a parenthesised scalar subquery that can be embedded in other SQL. DECODE returns the
 * cost centre from CENMAN_EM_OT_CONTROL_GEST when the installation parameter named by the global
 * constant equals the MAN_ENABLED value. Otherwise it returns the management centre of the work
 * order. loIdOt is a long, so only digits are concatenated.
 */
private String replaceArg(long loIdOt)
{

    String sqlSearch = "(SELECT DECODE((" +
                       "SELECT VALOR FROM CENMAN_PARAMETRIZACION_INSTALC " +
                       "WHERE COD_PARAMETRO = (" +
                       "SELECT VALOR FROM CENBDT_GLOBAL_CTE " +
                       "WHERE GLOBAL_CTE = 'MAN_acccount_interface_activated')" +
                       ")," +
                       "(SELECT VALOR FROM CENBDT_GLOBAL_CTE " +
                       "WHERE GLOBAL_CTE = 'MAN_ENABLED'),(SELECT COD_CENTRO_COSTE " +
                       "FROM CENMAN_EM_OT_CONTROL_GEST " +
                       "WHERE ID_OT = " + loIdOt + "),(SELECT COD_CENTRO_GEST " +
                       "FROM CENMAN_EM_ORDEN_TRABAJO " +
                       "WHERE ID_OT = " + loIdOt + ")) AS CENTRO " +
                       "FROM DUAL" +
                       ")";

    return sqlSearch;

}

private void updateAssociatedIncidence(CenmanEmOrdenTrabajo pOrdenTrabajo,ExecuteObject object,int nElementSize) throws InvalidRequest,
InvalidResult, GcgcCorruptedRegisterException,SQLException,BusinessRuleException
{

List vIncidencias = null;
boolean bNoExiste = false;

String strIncidenceType = null;
String strWoNumber = null;
String strIdOt = null;
String strStatus = null;
String strIncNumber = null;
//Check if Interface IMS is enabled
if(checkParametrizationInstalationInterfazIMS(object) == false)
{
    //Interface is disabled; don't do anything
    return;
}
strIdOt = String.valueOf(pOrdenTrabajo.getIdOt());
strWoNumber = String.valueOf(pOrdenTrabajo.getNumOt());
CenmanEmIncidencesOt pIncidence  =null;
vIncidencias = 	CenmanEmIncidencesOt.search(object.getConnection()," ID_OT = "+strIdOt,"");
	bNoExiste = ((vIncidencias == null)||(vIncidencias.size() == 0));
	if(bNoExiste)
    	{
    		return; // No hay incidencia asociada a iwo, nothing to do
    	}
    	// Only the first incidence linked to the work order is reported, always with status "C".
    	pIncidence = (CenmanEmIncidencesOt)vIncidencias.get(0);
    	strIncidenceType = pIncidence.getIncidenceType();
    	strStatus = "C";
        strIncNumber = pIncidence.getNumIncidence();
        // The last-element flag is true only when nElementSize is 1.
        CenManEmIWOIncidenceAssign.processCallIWOIncidence(strIncidenceType,strStatus,strWoNumber,strIncNumber
                              ,object.getRequest(),object.getConnection(),1==nElementSize,object.getBundle());
}

	/**
	 * Returns true only when exactly one installation row exists for this parameter in company 1
	 * and its value equals the enabled constant. Zero or several rows throw a business rule error
	 * with code -100.
	 */
	private static boolean checkParametrizationInstalationInterfazIMS(final ExecuteObject object) throws
	SQLException, BusinessRuleException
{
boolean booResult = false;
Vector vecParam = null;
CenmanParametrizacionInstalc pParamInstalc = null;

vecParam = CenmanParametrizacionInstalc.search(object.
	   getConnection(),
	   "cod_parametro='" +
	   CenManShared.getCodGlobalCTEInterfaseIms1() +
	   "' and id_secuencial_empresa = "+1L ,
	   null);

if (vecParam.size() != 1)
{
 throw new BusinessRuleException(object.getBundle().getString("ErrorParametroNoEsta"),
                                                 -100L);
}
pParamInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
{
 booResult = true;
}

return booResult;
}

 /**
  * Same rule as the IMS check, applied to the parameter from getEnableKplcInterfaces.
  */
 public static boolean checkParametrizationInstalationInterfazIFS(final ExecuteObject object) throws
 SQLException, BusinessRuleException
{
 boolean booResult = false;
 Vector vecParam = null;
 CenmanParametrizacionInstalc pParamInstalc = null;

 vecParam = CenmanParametrizacionInstalc.search(object.
                                                getConnection(),
                                                "cod_parametro='" +
                                                CenManShared.
                                                getEnableKplcInterfaces() +
                                                "' and id_secuencial_empresa =" +
                                                1L,
                                                null);

 if (vecParam.size() != 1)
 {
   throw new BusinessRuleException(object.getBundle().getString("ErrorParametroNoEsta"),
                                                   -100L);
 }
 pParamInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
 if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
 {
   booResult = true;
 }

 return booResult;
}

/**
 * Same check as the ExecuteObject overload, for callers that only hold a connection and a bundle.
 */
public static boolean checkParametrizationInstalationInterfazIFS(final Connection conn,final ResourceBundle bundle) throws
     SQLException, BusinessRuleException
{
     boolean booResult = false;
     Vector vecParam = null;
     CenmanParametrizacionInstalc pParamInstalc = null;

     vecParam = CenmanParametrizacionInstalc.search(conn,
                                                    "cod_parametro='" +
                                                    CenManShared.
                                                    getEnableKplcInterfaces() +
                                                    "' and id_secuencial_empresa =" +
                                                    1L,
                                                    null);

     if (vecParam.size() != 1)
     {
       throw new BusinessRuleException(bundle.getString("ErrorParametroNoEsta"),
                                                       -100L);
     }
     pParamInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
     if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
     {
       booResult = true;
     }

     return booResult;
}

/**
 * Generic form of the checks above for any parameter code. The code is placed inside a quoted SQL
 * literal.
 */
public static boolean checkParametrizationInstalation(final Connection conn,final ResourceBundle
     bundle,final String strParametro) throws
     SQLException, BusinessRuleException
{
     boolean booResult = false;
     Vector vecParam = null;
     CenmanParametrizacionInstalc pParamInstalc = null;

     vecParam = CenmanParametrizacionInstalc.search(conn,
                                                    "cod_parametro='" +
                                                    strParametro +
                                                    "' and id_secuencial_empresa=" +
                                                    1L,
                                                    null);

     if (vecParam.size() != 1)
     {
       throw new BusinessRuleException(bundle.getString("ErrorParametroNoEsta"),
                                                       -100L);
     }
     pParamInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
     if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
     {
       booResult = true;
     }

     return booResult;
}

/**
 * Same rule, applied to the work order approval activation parameter.
 */
public static boolean checkParametrizationInstalationApproval(final
     Connection conn, final ResourceBundle bundle) throws
     SQLException, BusinessRuleException
{
     boolean booResult = false;
     Vector vecParam = null;
     CenmanParametrizacionInstalc pParamInstalc = null;

     vecParam = CenmanParametrizacionInstalc.search(conn,
                                                    "cod_parametro='" +
                                                    CenManShared.
                                                    getManActivateOtApproval() +
                                                    "' and id_secuencial_empresa=" +
                                                    1L,
                                                    null);
     if (vecParam.size() != 1)
     {
       throw new BusinessRuleException(bundle.
                                                       getString(
           "ErrorParametroNoEsta"), -100L);
     }
     pParamInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
     if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
     {
       booResult = true;
     }

     return booResult;
}

//Genera incidencias para las medidas de la OT cuyas lecturas incumplen alguna alarma
    private void generarIncidencias(long lIdOt, long lTipo, ExecuteObject object) throws
    SQLException,CenBusinessRuleException,InvalidRequest,GcgcCorruptedRegisterException
    {
    CenmanEmOtMedidas pOtMed = null;
    CenmanEmOrdenTrabajo pOt = null;
    List lstOtMed = CenmanEmOtMedidas.search(object.getConnection(),"ID_OT = " + lIdOt, null);
    long lNumMed = lstOtMed.size();
    ArrayList arrLstMed = null;
    Timestamp tsFecFin = null;
	Calendar cal = Calendar.getInstance();

    for (int i = 0 ; i < lNumMed ; i++)
    {
    pOtMed = (CenmanEmOtMedidas)lstOtMed.get(i);
    pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), pOtMed.getIdOt());
    Timestamp tsFecIni = pOtMed.getFechaMedidaTs();
    // The reading window runs from one day before to one day after the measure timestamp. A
    // measure at 10 Mar 08:00 searches 9 Mar 08:00 to 11 Mar 08:00. Only the reading whose date
    // equals the timestamp exactly is used below.
    if (!pOtMed.isNullFechaMedidaTs())
    {
    	tsFecIni = pOtMed.getFechaMedidaTs();
		cal.setTimeInMillis(pOtMed.getFechaMedidaTs().getTime());
		cal.add(Calendar.DATE, -1);
		tsFecIni = new Timestamp(cal.getTimeInMillis());
		cal.setTimeInMillis(pOtMed.getFechaMedidaTs().getTime());
		cal.add(Calendar.DATE, 1);
		tsFecFin = new Timestamp(cal.getTimeInMillis());
    	arrLstMed = makeReading(pOtMed.getIdMedida(),tsFecIni,tsFecFin,object.getRequest(),object.getBundle());
    }
    if (arrLstMed != null && arrLstMed.isEmpty()==false)
    {
    for (int j = 0; j< arrLstMed.size();j++)
    {
    	CenBdiMeasureReadingsValuesData medicion = (CenBdiMeasureReadingsValuesData)arrLstMed.get(j);
    	// A reading only counts if its date equals the measure's own timestamp, so measures with
    	// no timestamp never create an incidence.
    	if (medicion.getMeasureDate().equals(pOtMed.getFechaMedidaTs()))
    	{
	    	// The alarms are tried in order: low, then high, then special. At most one incidence
	    	// is created per reading. Each alarm needs a non-null alarm value, a non-null reading,
	    	// both notification flags and its own A flag. With AlarmaInf 5 and AlarmaSup 10, a
	    	// value of 5 is low and 10 is high. The special alarm needs exact equality of the
	    	// double values.
	    	if( (pOtMed.isNullAlarmaInf()== false)&&
	    		(medicion.getValueIsNull()==false)&&
	    		(medicion.getValue()<=pOtMed.getAlarmaInf())&&
	    		(pOtMed.getFlgOtNtcAct())&&
	    		(pOtMed.getFlgOtNtcGen())&&
	    		(pOtMed.getFlgA2())   )
	    	{
	    		//Generamos incidencia Baja
	        	createIncidences(pOtMed,medicion.getValue(),pOt,pOtMed.getAlarmaInf(),lTipo,object);
	    	}
	    	else if((pOtMed.isNullAlarmaSup()== false)&&
	        		(medicion.getValueIsNull()==false)&&
	        		(medicion.getValue()>=pOtMed.getAlarmaSup())&&
	        		(pOtMed.getFlgOtNtcAct())&&
	        		(pOtMed.getFlgOtNtcGen())&&
	        		(pOtMed.getFlgA1())   )
	        {
	        	//Generamos incidencia Alta
	        	createIncidences(pOtMed,medicion.getValue(),pOt,pOtMed.getAlarmaSup(),lTipo,object);
	        }
	    	else if((pOtMed.isNullAlarma3()== false)&&
	        		(medicion.getValueIsNull()==false)&&
	        		(medicion.getValue()==pOtMed.getAlarma3())&&
	        		(pOtMed.getFlgOtNtcAct())&&
	        		(pOtMed.getFlgOtNtcGen())&&
	        		(pOtMed.getFlgA3())   )
	        {
	        	//Generamos incidencia especial
	        	createIncidences(pOtMed,medicion.getValue(),pOt,pOtMed.getAlarma3(),lTipo,object);
	        }
    	}
    }
    }
    }

    return;
    }

    //Crea una serie de incidencias en función del tipo deseado
    private void createIncidences(CenmanEmOtMedidas pOtMed,double dblValorNum,CenmanEmOrdenTrabajo pOt,double dblAlarm,long lTipoGenInc
  		  ,ExecuteObject object)throws InvalidRequest,SQLException,CenBusinessRuleException,
  		  GcgcCorruptedRegisterException
    {
  	// Only generation type 1 creates a work request. Any other type does nothing.
  	if(lTipoGenInc == 1L)
        {
            generateRequest(pOtMed,dblValorNum,pOt,dblAlarm,object);
        }
        return;
    }

    //Genera una nueva solicitud de trabajo basada en la incidencia generada
    private void generateRequest(CenmanEmOtMedidas pOtMed,double dblValorNum,CenmanEmOrdenTrabajo pOt
  		   ,double dblAlarm,ExecuteObject object)throws SQLException,
                                                      CenBusinessRuleException,
                                                      InvalidRequest
       {
  	   StringBuffer strDesc = null;
       String strDescMeasure = "";
       String strDescUnit = "";
       ResourceBundle bundle = object.getBundle();
       CenmanPersonal pPers = null;
       List lstUser = null;
       GcssUser pUser = null;

       CenbdmMedidas pMed = CenbdmMedidas.read(object.getConnection(), pOtMed.getIdMedida());
       if (pMed!=null)
       {
       	strDescMeasure = pMed.getDesMedida();
       	CenbdtUnidad pUni = null;
       	if (!pMed.isNullCodUnidad())
       	{
       		pUni = CenbdtUnidad.read(object.getConnection(),pMed.getCodUnidad());
       		if (pUni!= null)
       		{
       			strDescUnit = pUni.getDescripcion();
       		}
       	}
       }

       // The request number is taken from generateNextValue for the work order's inventory before
       // anything is inserted.
       long lNumSol = generateNextValue(pOt.getIdSecuencialInventario(),
                                        object.getConnection(),
                                        object.getRequest(),
                                        bundle);

       strDesc = new StringBuffer();
       strDesc.append(bundle.getString("Ronda")).append(' ');
       strDesc.append(pOt.getNumRonda());
       strDesc.append(' ')
       		  .append(bundle.getString("Medida"))
              .append(' ');
       strDesc.append(strDescMeasure); // descripcion de la medida
       strDesc.append('\n');

       // A measure with no enumeration type is numeric. Otherwise the value and the alarm are
       // enumeration ids whose descriptions are looked up.
       if (pMed.isNullCodTipoEnum())
       {
         // Medida numérica
         strDesc
           .append(bundle.getString("Valor"))
           .append(' ');
         strDesc.append(dblValorNum).append(' ');
         strDesc.append(bundle.getString("Unidad"))
                .append(' ');
         strDesc.append(strDescUnit);
         strDesc.append('\n');
         strDesc.append(bundle.getString("AlarmaIncumplida"))
                .append(' ');
         strDesc.append(dblAlarm);
       }
       else
       {
         // Medida enumerada, hay que buscar el significado
         List<CenbdmMedEnum> vMedEnum = CenbdmMedEnum.search(object.getConnection(),"ID_ENUM = "+(int)dblValorNum, null);
         strDesc
           .append(bundle.getString("Valor"))
           .append(' ');
         // When no enumeration row is found, the value label is followed directly by the unit
         // label.
         if(!vMedEnum.isEmpty())
         {
           strDesc.append(vMedEnum.get(0).getDesEnum()).append(' ');
         }
         strDesc.append(bundle.getString("Unidad"))
                .append(' ');
         strDesc.append(strDescUnit);
         strDesc.append('\n');
         vMedEnum = CenbdmMedEnum.search(object.getConnection(),"ID_ENUM = "+(int)dblAlarm, null);
         // The alarm line is left out entirely when the alarm id has no enumeration row.
         if(!vMedEnum.isEmpty())
         {
           strDesc.append(bundle.getString("AlarmaIncumplida"))
                  .append(' ');
           strDesc.append(vMedEnum.get(0).getDesEnum());
         }
       }
       if (!pOtMed.isNullComentarios())
       {
         strDesc.append(bundle.getString("Comentarios"))
                .append(' ');
         strDesc.append(pOtMed.getComentarios());
       }
       CenmanEmSolicitudTrabajo pSolic = new CenmanEmSolicitudTrabajo();
       pSolic.newId(object.getConnection());
       pSolic.setNumSolicitud(lNumSol);
       //Seteamos fecha de la medida como la fecha de deteccion de la incidencia
       pSolic.setFecDeteccionExtended(new Date(pOtMed.getFechaMedidaTs().getTime()));
       pSolic.setIdSecuencialElementos(pOt.getIdSecuencialElementos());
       pSolic.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
       pSolic.setIdNodoConexion(pOt.getIdNodoConexion());
       pSolic.setIdNodoGestion(pOt.getIdNodoGestion());
       pSolic.setIdPlanta(pOt.getIdPlanta());
       pSolic.setIdResponsable(pOt.getIdResponsable());
       pSolic.setIdTipoTbjo(pOt. getIdTipoTbjo());
       pSolic.setCodPrioridad(CenManShared.getCodigoPrioridadOt());
       // The requester is chosen in this order: the logged-in user when the id is above 0, then a
       // non-blank requester on the work order, then the login of the responsible person mapped to
       // a user id, then 0. When a responsible person exists but no personal row or user is found,
       // the requester is left unset.
       if(object.getRequest().getUser().getId() > 0L)
       {
        pSolic.setCodSolicitante(String.valueOf(object.getRequest().getUser().getId()));
       }
       else if ((pOt.getCodSolicitante()!=null)&&
    		   (!pOt.getCodSolicitante().trim().equals("")))
       {
        pSolic.setCodSolicitante(pOt.getCodSolicitante());
       }
       else if (!pOt.isNullIdResponsable())
       {
        pPers =  CenmanPersonal.read(object.getConnection(),pOt.getIdResponsable());
        if (pPers!=null)
        {
         // Se escapan las comillas simples del codigo de personal
         lstUser = GcssUser.search(object.getConnection(),"LOGIN_NAME = '" + String.valueOf(pPers.getCodPersonal()).replace("'", "''") +"'",null);
         if (!lstUser.isEmpty())
         {
          pUser = (GcssUser)lstUser.get(0);
          pSolic.setCodSolicitante(String.valueOf(pUser.getUserId()));
         }
        }
       }
       else
       {
        pSolic.setCodSolicitante(String.valueOf(0));
       }
       pSolic.setCodEstado(CenManShared.getManReqStateReq());
       pSolic.setFecSolicitudExtended(new Date(System.currentTimeMillis()));
       pSolic.setCodCondicOp(pOt.getCodCondicOp());
       pSolic.setDesSolicitud(strDesc.toString());
       // The full text goes to DesSolicitud. The X fields keep at most the first 100 characters.
       if(strDesc.length() > 100)
       {
        pSolic.setDesSolicitudX(strDesc.toString().substring(0,100));
        pSolic.setDesTrabajoX(strDesc.toString().substring(0,100));
       }
       else
       {
        pSolic.setDesSolicitudX(strDesc.toString());
        pSolic.setDesTrabajoX(strDesc.toString());
       }
       pSolic.setCreateDateExtended(new Date(System.currentTimeMillis()));
       pSolic.setUpdateDateExtended(new Date(System.currentTimeMillis()));
       pSolic.setUpdateProgram(getClass().getName());
       pSolic.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
       pSolic.insert(object.getConnection());
       // Documents of the work order are copied to the request only when this shared constant is
       // enabled.
       if (CenManShared.getCteShowSrMobileInfo())
       {
        //copiamos los documentos de la OT asociado a la solicitud
        addDocsToSolic(pSolic.getIdSolicitud(), pSolic.getIdOtAsoc(), object);
       }

    }

}
