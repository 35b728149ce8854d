package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseConfigNodo;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CreateMXSRResponseType;
import com.cydenex.ocen.man.maint_exec.servlets.CreateMXSRType;
import com.cydenex.ocen.man.maint_exec.servlets.INGEN_INGENSRSOAP11BindingStub;
import com.cydenex.ocen.man.maint_exec.servlets.MXDateTimeType;
import com.cydenex.ocen.man.maint_exec.servlets.MXLongType;
import com.cydenex.ocen.man.maint_exec.servlets.MXSR_SRType;
import com.cydenex.ocen.man.maint_exec.servlets.MXStringType;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.apache.axis.AxisFault;

/**
 * Clase para crear solicitudes de servicio (SR) en Maximo a partir de
 * las solicitudes de trabajo
 **/
public class CenManEmInterfaseSRMaximo {

	/** Variable para almacenar la excepción recibida de Maximo al crear un SR **/
    private static final ThreadLocal<String> errorMaximo = new ThreadLocal<String>();
	
	/**
	 * Only the request id of pNewData is used; the request is re-read from the database. It
	 * returns null when Maximo answers with an AxisFault, and the message is then available from
	 * getError().
	 */
	public static CreateMXSRResponseType executeCreateMXSR(final Connection conn, final ResourceBundle resourceBundle,
												       final  CenmanEmSolicitudTrabajo pNewData)
		      throws SQLException, RemoteException, CenBusinessRuleException, ParseException, InvalidRequest, GcqsQuerySystemException{
		CreateMXSRType parameters = new CreateMXSRType();
		String strOrgId= CenManShared.getManStringOrigId();
		String strSiteId= CenManShared.getManStringSiteId(); 
		ArrayList<String> kksAsset = (null); //0->KKS local; 1->Asset Num
		CreateMXSRResponseType resultCreateMXSR = (null);
		MXSR_SRType mXSRSet[] = new MXSR_SRType[1];
		mXSRSet[0]= new MXSR_SRType();
		CenmanEmSolicitudTrabajo pSolTrabajo=null;
	    /*leemos la solicitud*/
		pSolTrabajo=CenmanEmSolicitudTrabajo.read(conn, pNewData.getIdSolicitud());
		/*Obtenemos el id secuencial del equipo */
		long idSec =pSolTrabajo.getIdSecuencialElementos();
		// Org and site start from the shared defaults and are replaced by the node configuration
		// only where it has a value.
		CenbdtInterfaseConfigNodo configNodo = getMaximoConfig(idSec, conn, "CREATESR");
		if (configNodo != null && !configNodo.isNullOrgId()) strOrgId= configNodo.getOrgId();
		if (configNodo != null && !configNodo.isNullSiteId()) strSiteId= configNodo.getSiteId();
		Log.getInstance().info("------------Entrada m\u00e9todo executeCreateMXSR----------");
		//Report Date
		MXDateTimeType nREPORTDATE = new MXDateTimeType();
		Date reportDate = pSolTrabajo.getFecSolicitud();
		String stFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
		SimpleDateFormat sdf = new SimpleDateFormat(stFormat, Locale.getDefault());
		String strDate=sdf.format(reportDate).replace("Z$", "+0000");
		// This format-and-parse round trip drops milliseconds, because the pattern stops at
		// seconds.
		java.util.Date dtFecha = sdf.parse(strDate);
		//Conversion a GMT
		Calendar cal= new GregorianCalendar();
		cal.setTime(dtFecha);
		// Setting the zone after setTime keeps the same instant and only changes the fields. For
		// example, 10:00 +0200 is read as 08:00 GMT.
		cal.setTimeZone(TimeZone.getTimeZone("Etc/GMT"));
		nREPORTDATE.set_value(cal);
		mXSRSet[0].setREPORTDATE(nREPORTDATE);
		Log.getInstance().info("Report Date:"+mXSRSet[0].getREPORTDATE().toString());

		//Long Description
		MXStringType nDESCRIPTIONLONG = new MXStringType();
		MXStringType nDESCRIPTION =new MXStringType();
		String description = pSolTrabajo.getDesSolicitud();
		String name = pSolTrabajo.getNomContacto();
		// The long text joins description and contact, e.g. "Pump leak" and "Shift B" give "Pump
		// leak - Shift B".
		String desc= description+" - "+ name;
		nDESCRIPTIONLONG.set_value(desc);
		int longDesc=desc.length();
		// Text is cut only above 100 characters, and the cut length comes from the shared settings
		// rather than from this threshold.
		if (longDesc > 100){
		     String desc1= desc.substring(0,Integer.parseInt(CenManShared.getManMaxLongDescription()));
		     nDESCRIPTION.set_value(desc1);
		}else nDESCRIPTION.set_value(desc);
		mXSRSet[0].setDESCRIPTION(nDESCRIPTION);
		mXSRSet[0].setDESCRIPTION_LONGDESCRIPTION(nDESCRIPTIONLONG);
		Log.getInstance().info("Long Desc:"+mXSRSet[0].getDESCRIPTION_LONGDESCRIPTION().toString());


		// El campo LOCATION corresponde al KKS elemento local
		MXStringType nLOCATION = new MXStringType();
		//Se busca información en el inventario en función del ID_SEC_ELEMENTOS
		kksAsset = getKks(conn,resourceBundle, idSec);
		String kks=kksAsset.get(0);
		nLOCATION.set_value(kks);
		mXSRSet[0].setLOCATION(nLOCATION);
		Log.getInstance().info("Location:"+mXSRSet[0].getLOCATION().toString());

		//ASSETNUM = CODIGO ITEM, en CEN_BDE_INVENTARIO
		MXStringType nASSETNUM = new MXStringType();
		String assetNum=kksAsset.get(1);
		nASSETNUM.set_value(assetNum);
		mXSRSet[0].setASSETNUM(nASSETNUM);
		Log.getInstance().info("Asset Num:"+mXSRSet[0].getASSETNUM().toString());
		
		//REPORTEDBY -> Solicitado por
		MXStringType nREPORTEDBY = new MXStringType();
		String nameCte = CenManShared.getManStringReportedBy();
		nREPORTEDBY.set_value(nameCte);
		mXSRSet[0].setREPORTEDBY(nREPORTEDBY);
		Log.getInstance().info("Reported by:"+mXSRSet[0].getREPORTEDBY().toString());

		//Priority  
	    MXLongType nREPORTEDPRIORITY = new MXLongType();
		nREPORTEDPRIORITY.set_value(Long.valueOf(pSolTrabajo.getCodPrioridad()));
		mXSRSet[0].setREPORTEDPRIORITY(nREPORTEDPRIORITY);
		Log.getInstance().info("Priority:"+ mXSRSet[0].getREPORTEDPRIORITY().toString());

		//Org id
		MXStringType nORGID = new MXStringType();
		nORGID.set_value(strOrgId);
		mXSRSet[0].setORGID(nORGID);
		Log.getInstance().info("Org Id:"+ mXSRSet[0].getORGID().toString());
		//Site Id: 
		MXStringType nSITEID = new MXStringType();
		nSITEID.set_value(strSiteId);
		mXSRSet[0].setSITEID(nSITEID);
		Log.getInstance().info("Site Id:"+ mXSRSet[0].getSITEID().toString());
		//Asset Org id
		MXStringType nASSETORGID = new MXStringType();
		// The asset org and site reuse the same values as the request's own org and site.
		nASSETORGID.set_value(strOrgId);
		mXSRSet[0].setASSETORGID(nASSETORGID);
		Log.getInstance().info("Asset Org Id:"+ mXSRSet[0].getORGID().toString());
		//Asset Site Id: 
		MXStringType nASSETSITEID = new MXStringType();
		nASSETSITEID.set_value(strSiteId);
		mXSRSet[0].setASSETSITEID(nASSETSITEID);
		Log.getInstance().info("Asset Site Id:"+ mXSRSet[0].getASSETSITEID().toString());

		
		parameters.setMXSRSet(mXSRSet);
	   
		INGEN_INGENSRSOAP11BindingStub stub = new INGEN_INGENSRSOAP11BindingStub();
		Log.getInstance().info("------------Salida m\u00e9todo executeCreateMXSR----------");
		String exc=null;
		// Only AxisFault is caught; any other RemoteException propagates and leaves errorMaximo
		// unchanged.
		try {
			resultCreateMXSR = stub.createMXSR(parameters, configNodo);
		}catch(AxisFault eAf){
			  String strEx=eAf.getFaultString();
			  // The fault text is kept from its first "BMX" onward, so "SOAP: BMX..." keeps
			  // "BMX...". Text without that marker is prefixed with "Not controlled error: ".
			  int index= strEx.indexOf("BMX");
			  if (index==-1){
				  exc="Not controlled error: " + strEx;
			  }
			  else exc= strEx.substring(index);
			  Log.getInstance().info(exc);  
		}
		// The calling thread's value is overwritten on every call that reaches the send, set to
		// null on success.
		errorMaximo.set(exc);
	    return resultCreateMXSR;    
	}	
	
	/**Método que se conecta con las tablas del inventario (CEN_BDE_ELEMENTOS) para obtener el KKS del equipo en base al Id secuencial **/
	public static ArrayList<String> getKks(Connection conn, ResourceBundle resourceBundle, long idSec)
			throws SQLException, CenBusinessRuleException{
		// Only the first matching element and the first matching inventory row are used. Either
		// lookup coming back empty throws with the AccessBBDD message.
		String strBundle = "AccessBBDD";	
		CenbdeElementos elem = null;
		CenbdeInventario inventario=null;
		ArrayList<String> ret = new ArrayList<String>();
		//0->KKS, 1-> Asset
		String kks=null;
		String assetNum=null;
		List kksAsoc = null;
		StringBuffer sWhere2= new StringBuffer( "ID_SECUENCIAL_ELEMENTOS = ");
		sWhere2.append(idSec);
		String sWhere = sWhere2.toString();
		kksAsoc = CenbdeElementos.search(conn, sWhere, null);            
		if (kksAsoc.isEmpty()) {
			throw new CenBusinessRuleException(-100,
		    resourceBundle.getString(strBundle),
		    resourceBundle.getString(strBundle));
		} else {
			elem = (CenbdeElementos) kksAsoc.get(0);
			kks = elem.getItemF();
		}
		//Se obtiene el equipo del inventario. Campo: CODIGO_ITEM
		long idInv = elem.getIdSecuencialInventario();
		List inv = null;
		StringBuffer sWhere4= new StringBuffer( "ID_SECUENCIAL_INVENTARIO = ");
		sWhere4.append(idInv);
		String sWhere3 = sWhere4.toString();
		inv = CenbdeInventario.search(conn, sWhere3, null);  
		if (inv.isEmpty()) {
			throw new CenBusinessRuleException(-100,
		    resourceBundle.getString(strBundle),
		    resourceBundle.getString(strBundle));
		} else {
			inventario = (CenbdeInventario) inv.get(0);
			assetNum = inventario.getItem();
		}
		ret.add(kks);
		ret.add(assetNum);
		return ret;
	}

	/**
	 * Returns the name from the first matching staff row and throws with the AccessBBDD message
	 * when none matches.
	 */
	public static String getName(final java.sql.Connection conn, final ResourceBundle resourceBundle, final long idResponsable)
				throws SQLException, CenBusinessRuleException{	
		CenmanPersonal pers = null;
		String name=null;
		List lstIdPers = null;
		StringBuffer sWhere2= new StringBuffer( "ID_PERSONAL = ");
		sWhere2.append(idResponsable);
		String sWhere = sWhere2.toString();
		lstIdPers = CenmanPersonal.search(conn, sWhere, null);            
		if (lstIdPers.isEmpty()) {
			throw new CenBusinessRuleException(-100,
		    resourceBundle.getString("AccessBBDD"),
		    resourceBundle.getString("AccessBBDD"));
		} else {
			   pers = (CenmanPersonal) lstIdPers.get(0);
			   name= pers.getNombre();
		}
		return name;
	}
	
    /** Método para recuperar la configuración de Maximo almacenada en la tabla de parametrización de interfases **/
	public static CenbdtInterfaseConfigNodo getMaximoConfig(final long lIdNodo, final Connection conn, String strAccionMaximo)
	       throws SQLException, CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException{

		//Configuración interfaz maximo -> CEN BDT.INTERFASE_CONFIG_NODO
		CenbdtInterfaseConfigNodo pIntConfigNodo = null;
		/*Obtiene el elemento padre a nivel CEN */
		CenbdeElementos elemCentral = getElemByLevelUp(lIdNodo,"CEN",conn);
		/*obtenemos su id secuencial*/
		Long lIdNodoCentral = elemCentral.getIdSecuencialElementos();
		// Las comillas simples se duplican para que el valor no altere la consulta
		List vIntConfigNodo = CenbdtInterfaseConfigNodo.search(conn,
				"ID_NODO = "+lIdNodoCentral+
				" AND MODULO = 'MAN' AND COD_INTERFASE IS NULL "+
				"AND SIN_INTERFASE = '"+(strAccionMaximo == null ? null : strAccionMaximo.replace("'", "''")) + "'",null);
		// The configuration is looked up by the CEN-level ancestor of the node, not by the node
		// itself. Returns null when no row matches.
		if (!vIntConfigNodo.isEmpty())
			pIntConfigNodo = (CenbdtInterfaseConfigNodo)vIntConfigNodo.get(0);
		return pIntConfigNodo;
    }
	
    /**
     * Walks up from the element through COD_FUNCIONAL_PADRE, starting with the element itself, and
     * keeps only rows of the requested type. Returns the first of those, or null if none is found.
     */
    public static CenbdeElementos getElemByLevelUp(final long lIdSecElem, final String strCodTypeElem, final Connection conn) throws
    CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException{
    //Método para recuperar su elemento padre de un elemento en la estructura de inventario
    List vList = null;
    CenbdeElementos pElem = null;
    // Las comillas simples se duplican para que el valor no altere la consulta
    vList = CenbdeElementos.search(conn,
                "COD_TIPO_ELEMENTO = '"+
                (strCodTypeElem == null ? null : strCodTypeElem.replace("'", "''"))+"'"+
                " START WITH ID_SECUENCIAL_ELEMENTOS = "+
                lIdSecElem+
                " CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL",""
                );
     if (!vList.isEmpty())
       pElem = (CenbdeElementos)vList.get(0);
     return pElem;
   }
    
    /**Método que recoge los errores obtenidos en la interfaz con Maximo**/
    public static String getError() {
        // Holds the result of the latest executeCreateMXSR call of the calling thread.
        return errorMaximo.get();   
   }
       
}
