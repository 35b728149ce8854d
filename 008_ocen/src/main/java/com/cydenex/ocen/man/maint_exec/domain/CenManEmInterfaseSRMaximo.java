/*
 * Builds a service request from a stored work request and sends it to a remote SOAP service
 * through one of three clients. The three clients are executeCreateMXSRJAX (JAX-WS generated
 * types, request passed in), executeCreateMXSRAxis (Axis generated types, request re-read by id)
 * and callSap (a different stub with fixed-width character fields, endpoint taken from
 * getMaximoConfig). Each client takes location and asset number from getKks and starts from the
 * shared org and site defaults, which the node configuration can replace. Each builds the payload
 * field by field, makes one remote call and stores the fault text in a per-thread slot that
 * getError reads afterwards. getElemByLevelUp walks the element hierarchy upward, and
 * getMaximoConfig and the two folder helpers depend on it; sqlLiteral escapes every string value
 * placed in a quoted WHERE literal.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseConfigNodo;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.INGEN_INGENSRSOAP11BindingStub;
import com.cydenex.ocen.man.maint_exec.servlets.MXSR_DOCLINKSType;
import com.cydenex.ocen.man.maint_exec.servlets.MXSR_SRType;
import com.cydenex.ocen.man.maint_exec.servlets.ZINGEN_WS_SRV_REQUESTStub;
import com.cydenex.ocen.man.maint_exec.servlets.ws.CreateMXSRResponseType;
import com.cydenex.ocen.man.maint_exec.servlets.ws.CreateMXSRType;
import com.cydenex.ocen.man.maint_exec.servlets.ws.INGENINGENSR;
import com.cydenex.ocen.man.maint_exec.servlets.ws.INGENINGENSRPortType;
import com.cydenex.ocen.man.maint_exec.servlets.ws.MXBooleanType;
import com.cydenex.ocen.man.maint_exec.servlets.ws.MXDateTimeType;
import com.cydenex.ocen.man.maint_exec.servlets.ws.MXLongType;
import com.cydenex.ocen.man.maint_exec.servlets.ws.MXSRDOCLINKSType;
import com.cydenex.ocen.man.maint_exec.servlets.ws.MXSRSRType;
import com.cydenex.ocen.man.maint_exec.servlets.ws.MXSRSetType;
import com.cydenex.ocen.man.maint_exec.servlets.ws.MXStringType;
import com.cydenex.ocen.man.maint_exec.servlets.ws.ObjectFactory;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.xml.bind.JAXBElement;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.soap.SOAPFaultException;

/**
 * Class to call to Maximo Webservice to create a SR
 */
public class CenManEmInterfaseSRMaximo
{
    /**
     * Last error text from executeCreateMXSRJAX, executeCreateMXSRAxis or callSap. Each of them
     * overwrites it, with null when the call raised no fault. Each thread keeps its own value,
     * which getError reads.
     */
    private static final ThreadLocal<String> errorMaximo = new ThreadLocal<String>();

    /**
     * Tag placed in the URL type field of every document link built by the JAX-WS path; the Axis
     * path writes the same literal inline.
     */
    private static final String _URL_TYPE = "URL";

    
    /**
     * Sends one request built from pSolTrabajo as given, without re-reading it from the database.
     * Returns the service response, or null when the call threw; in that case the extracted error
     * text is left for getError. Exceptions thrown while building the payload, such as lookup
     * failures or number parsing errors, reach the caller before any call is made.
     */
    public static CreateMXSRResponseType executeCreateMXSRJAX(Connection conn, ResourceBundle resourceBundle, CenmanEmSolicitudTrabajo pNewData,
                CenbdtInterfaseConfigNodo configNodo, CenmanEmSolicitudTrabajo pSolTrabajo) throws SQLException, java.rmi.RemoteException,
                CenBusinessRuleException, java.text.ParseException, InvalidRequest, GcqsQuerySystemException
    {
        // Shared defaults, replaced just below by the node configuration's org and site ids
        // whenever those are not null.
        String strOrgId = CenManShared.getManStringOrigId();
        String strSiteId = CenManShared.getManStringSiteId();
        ArrayList<String> kksAsset = null;
        CreateMXSRResponseType resultCreateMXSR = null;
        String exc = null;
        MXSRSRType mXSRSet = new MXSRSRType();
        // Element id of the work request; getKks uses it to find the location code and asset
        // number.
        long idSec = pSolTrabajo.getIdSecuencialElementos();

        /* Get the orgId and siteId according to the node interface configuration. */
        if (!configNodo.isNullOrgId())
            strOrgId = configNodo.getOrgId();
        if (!configNodo.isNullSiteId())
            strSiteId = configNodo.getSiteId();

        Log.getInstance().info("------------Entrada método executeCreateMXSRJAX----------");

        /* Report Date */
        java.sql.Timestamp reportDate = pSolTrabajo.getFecSolicitudExtended();
        Log.getInstance().info("Fecha solicitud:"+pSolTrabajo.getFecSolicitud());
        String stFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat sdf = new SimpleDateFormat(stFormat, Locale.getDefault());
        // Formatting and then parsing with the same pattern keeps the instant only to the second,
        // because the pattern has no milliseconds. For example, 10:15:30.750 comes back as
        // 10:15:30.000 with the same offset.
        String strDate = sdf.format(reportDate).replace("Z$", "+0000");
        java.util.Date dtFecha = sdf.parse(strDate);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(dtFecha);
        XMLGregorianCalendar calDate=null;
        try
        {
            // The XML calendar takes its fields and offset from the GregorianCalendar, which uses
            // the JVM default time zone because no zone is set on it here.
            calDate = DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);

   
        }
        catch (DatatypeConfigurationException e)
        {
            e.printStackTrace();
        }
        MXDateTimeType nREPORTDATE = new MXDateTimeType();
        nREPORTDATE.setValue(calDate);
        ObjectFactory objectFactory = new ObjectFactory();
        // setREPORTDATE takes a JAXBElement, so the plain value has to be wrapped by an
        // ObjectFactory method before it is assigned.
        JAXBElement<MXDateTimeType> dJAXBnREPORTDATE = objectFactory.createSRObjectTypeCHANGEDATE(nREPORTDATE);
        mXSRSet.setREPORTDATE(dJAXBnREPORTDATE);
        Log.getInstance().info("Report Date:" + mXSRSet.getREPORTDATE().getValue().getValue().toString());
       

        /* Description */
        MXStringType nDESCRIPTIONLONG = new MXStringType();
        MXStringType nDESCRIPTION = new MXStringType();
        String description = pSolTrabajo.getDesSolicitud();
        String name = pSolTrabajo.getNomContacto();

        // Plain string concatenation, so a null description or contact appears as the text null.
        // For example, "Pump leak" with no contact gives "Pump leak - null".
        String desc = description + " - " + name;
        nDESCRIPTIONLONG.setValue(desc);

        int longDesc = desc.length();
        // Only texts longer than 100 characters are cut, to the configured maximum length read and
        // parsed on each call. A 130-character text with a configured maximum of 100 keeps its
        // first 100 characters; the long description always holds the full text.
        if (longDesc > 100)
        {
            String desc1 = desc.substring(0, Integer.parseInt(CenManShared.getManMaxLongDescription()));
            nDESCRIPTION.setValue(desc1);
        }
        else
        {
            nDESCRIPTION.setValue(desc);
        }

        mXSRSet.setDESCRIPTION(nDESCRIPTION);
        mXSRSet.setDESCRIPTIONLONGDESCRIPTION(nDESCRIPTIONLONG);
        Log.getInstance().info("Desc:" + mXSRSet.getDESCRIPTION().getValue().toString());
        Log.getInstance().info("Long Desc:" + mXSRSet.getDESCRIPTIONLONGDESCRIPTION().getValue().toString());
        
        

        /* Localización */
        MXStringType nLOCATION = new MXStringType();
        // getKks returns the location at index 0 and the asset number at index 1. It throws a
        // CenBusinessRuleException when the element or its inventory row is missing, so nothing is
        // sent in that case.
        kksAsset = getKks(conn, resourceBundle, idSec);
        String kks = kksAsset.get(0);
        nLOCATION.setValue(kks);
        mXSRSet.setLOCATION(nLOCATION);
        Log.getInstance().info("Location:" + mXSRSet.getLOCATION().getValue().toString());
        
        

        /*Asset Num*/
        MXStringType  nASSETNUM = new MXStringType();
        String assetNum = kksAsset.get(1);
        nASSETNUM.setValue(assetNum);
        mXSRSet.setASSETNUM(nASSETNUM);
        Log.getInstance().info("Asset Num:" + mXSRSet.getASSETNUM().getValue().toString());
            
        

        /* Reportedby */
            MXStringType nREPORTEDBY = new MXStringType();
         String nameCte = CenManShared.getManStringReportedBy();
         nREPORTEDBY.setValue(nameCte);
            mXSRSet.setREPORTEDBY(nREPORTEDBY);
            Log.getInstance().info("Reported by:" + mXSRSet.getREPORTEDBY().getValue().toString());
        
        
                 
        /*Priority*/
        MXLongType nREPORTEDPRIORITY = new MXLongType();
        // The priority code must be numeric text; Long.valueOf throws NumberFormatException
        // otherwise, and nothing in this method catches it.
        nREPORTEDPRIORITY.setValue(Long.valueOf(pSolTrabajo.getCodPrioridad()));
        JAXBElement<MXLongType> eJAXBMXLongType = objectFactory.createSRObjectTypeURGENCY(nREPORTEDPRIORITY);
        mXSRSet.setREPORTEDPRIORITY(eJAXBMXLongType);
        Log.getInstance().info("Priority:" + ((MXLongType)mXSRSet.getREPORTEDPRIORITY().getValue()).getValue());
            
        
        
        /*Org Id*/
        MXStringType nORGID = new MXStringType();
        nORGID.setValue(strOrgId);
        mXSRSet.setORGID(nORGID);
        Log.getInstance().info("Org Id:" + mXSRSet.getORGID().getValue().toString());
             
        

        /*Site Id*/
        MXStringType nSITEID = new MXStringType();
        nSITEID.setValue(strSiteId);
        mXSRSet.setSITEID(nSITEID);
        Log.getInstance().info("Site Id:" + mXSRSet.getSITEID().getValue().toString());
            
        
        
        /*Asset Org Id*/
        MXStringType nASSETORGID = new MXStringType();
        // The asset org and site repeat the request's org and site values, so the asset is always
        // placed in the same org and site as the request.
        nASSETORGID.setValue(strOrgId);
        mXSRSet.setASSETORGID(nASSETORGID);
        Log.getInstance().info("Asset Org Id:" + mXSRSet.getORGID().getValue().toString());
        
        

        /*Asset Site Id*/
        MXStringType nASSETSITEID = new MXStringType();
        nASSETSITEID.setValue(strSiteId);
        mXSRSet.setASSETSITEID(nASSETSITEID);
        Log.getInstance().info("Asset Site Id:" + mXSRSet.getASSETSITEID().getValue().toString());
             

        /*Owner Group*/
        MXStringType nOwnerGroup = new MXStringType();
        CenbdtTabla pTabla = null;
        List vTabla = null;
        // The owner group is sent only when the request has a service code and a row with table id
        // 'M04' and that code exists. The first such row's alternate code is used; in every other
        // case OWNERGROUP is left unset.
        if (!pSolTrabajo.isNullCodServEjec())
        {
            vTabla = CenbdtTabla.search(conn, "idtab = 'M04' and cod = '" + sqlLiteral(pSolTrabajo.getCodServEjec()) + "'", null);
            if (!vTabla.isEmpty())
            {
                pTabla = (CenbdtTabla)vTabla.get(0);
                nOwnerGroup.setValue(pTabla.getCodAlter());
                mXSRSet.setOWNERGROUP(nOwnerGroup);
                Log.getInstance().info("Owner Group:" + mXSRSet.getOWNERGROUP().getValue().toString());

            }
        }
              
        /*Documents*/
        CenbdtDocEntidadesDocum pEntDocum = null;
        CenbdtDocumentos pDocum = null;
        // At least one document entity type row with the shared code must exist; get(0) on an
        // empty result throws before any link is built.
        List entitySol = CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = '" + sqlLiteral(CenManShared.getSolEntity()) + "'", null);
        long idTipoEntidad = ((CenbdtDocTipoEntidad)entitySol.get(0)).getIdTipoEntidad();

        MXSRDOCLINKSType arrDOCLINKS = new MXSRDOCLINKSType();
        MXBooleanType addInfo = new MXBooleanType();
        addInfo.setValue(true);
        MXStringType urlType = new MXStringType();
        urlType.setValue(_URL_TYPE);
        MXStringType codDocum = new MXStringType();
        MXStringType tituloDocum = new MXStringType();
        MXStringType urlValue = new MXStringType();

        // Finds the documents attached to this request by request id and entity type; both values
        // are numbers, so they are concatenated into the clause without quoting.
        List lstDocum = CenbdtDocEntidadesDocum.search(conn, "ID_ENTIDAD =  " + pSolTrabajo.getIdSolicitud() + " AND ID_TIPO_ENTIDAD =  " +
                                                       idTipoEntidad, null);
        int iTam = lstDocum.size();

        // Each document gets a new link and new holders for its title, URL and code. The addInfo
        // and urlType holders are a single pair of objects shared by every link; with no
        // documents, DOCLINKS stays empty.
        for (int i = 0; i < iTam; i++)
        {
            arrDOCLINKS = new MXSRDOCLINKSType();
            pEntDocum = (CenbdtDocEntidadesDocum)lstDocum.get(i);
            pDocum = CenbdtDocumentos.read(conn, pEntDocum.getIdDocum());
            tituloDocum = new MXStringType();
            tituloDocum.setValue(pDocum.getTituloDocum());

            arrDOCLINKS.setADDINFO(addInfo);
            arrDOCLINKS.setURLTYPE(urlType);

            arrDOCLINKS.setDESCRIPTION(tituloDocum);
            urlValue = new MXStringType();
            // Link target is the configured base followed by the document id, for example
            // base?ID_DOCUM=57 for document 57.
            urlValue.setValue(CenManShared.getManUrlDescDocs() + "?ID_DOCUM=" + pDocum.getIdDocum());
            arrDOCLINKS.setURLNAME(urlValue);


            codDocum = new MXStringType();
            // The DOCUMENT field is filled only when the document has a code; otherwise the link
            // is sent without it.
            if (!pDocum.isNullCodDocum())
            {
                codDocum.setValue(pDocum.getCodDocum());
                arrDOCLINKS.setDOCUMENT(codDocum);
            }
            // The folder depends only on the request, yet it is looked up again for each document,
            // repeating the hierarchy walk and the table query each time.
            arrDOCLINKS.setDOCTYPE(obtenerCarpetaJax(pSolTrabajo, conn));

            mXSRSet.getDOCLINKS().add(arrDOCLINKS);

        }

        Log.getInstance().info("[JAX] -START- new INGENINGENSR()");
        // The service is built from the node configuration, and the port is then obtained with
        // that configuration and the connection.
        INGENINGENSR jaxService = new INGENINGENSR(configNodo);
        Log.getInstance().info("[JAX] -END- new INGENINGENSR()");

        Log.getInstance().info("[JAX] -START- jaxService.getINGENINGENSRSOAP11Port(configNodo, conn)");
        INGENINGENSRPortType stub = jaxService.getINGENINGENSRSOAP11Port(configNodo, conn);
        BindingProvider prov = (BindingProvider)stub;
        String strAddress = configNodo.getUrl();
        // The endpoint is overridden only for a non-empty configured URL; with null or an empty
        // string, the port keeps the address it was created with.
        if (strAddress != null && !strAddress.equals(""))
        {
            Log.getInstance().trace("URL CONFIGURADA: " + strAddress);
            /* Set the new address for the actual stub instance */
            prov.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, strAddress);
        }
        else
        {
            Log.getInstance().trace("No existe URL configurada en CENBDT_INTERFASE_CONFIG_NODO.");
        }
        Log.getInstance().info("[JAX] -END- jaxService.getINGENINGENSRSOAP11Port(configNodo, conn)");

        CreateMXSRType parameters = new CreateMXSRType();
        MXSRSetType objectMXSRSetType = new MXSRSetType();
        Log.getInstance().info("[JAX] -END- parameters Y objectMXSRSetType");

        // The set sent to the service always holds exactly this one request.
        objectMXSRSetType.getSR().add(mXSRSet);
        Log.getInstance().info("[JAX] -END- objectMXSRSetType.getSR().add(mXSRSet)");

        parameters.setMXSRSet(objectMXSRSetType);
        Log.getInstance().info("[JAX] -END- parameters.setMXSRSet(objectMXSRSetType)");
      
        
        try
        {
            resultCreateMXSR = stub.createMXSR(parameters);

            
        }
        catch(SOAPFaultException e){
            // Keeps the fault text from the first occurrence of BMX onward, or prefixes the whole
            // text when BMX is absent. For example, "x BMX12 bad input" becomes "BMX12 bad input".
            String strEx = (String)e.getFault().getFaultString();
            int index = strEx.indexOf("BMX");                
            if(index==-1){
                exc =  "Not controlled error: "+strEx;
            }
            else{
                exc = strEx.substring(index);
            }
            Log.getInstance().trace("LQV catch SOAPFaultException");
            Log.getInstance().info(exc);

        }    
        catch (Exception e)
        {
            
            // Any other exception goes through the same extraction, using its message instead of a
            // fault string.
            int index = e.getMessage().indexOf("BMX");        
            if(index==-1){
                exc = "Not controlled error: "+e.getMessage();
            }
            else{
                exc = e.getMessage().substring(index);
            }
            Log.getInstance().trace("LQV catch EXCEPTION");
            e.printStackTrace();
        }
        
        // Written on success as well, with null, so getError never returns an error left over from
        // an earlier call on this thread.
        errorMaximo.set(exc);
        Log.getInstance().info("[JAX] -END- executeCreateMXSRJAX = stub.createMXSR(parameters)");
        Log.getInstance().info("------------Salida método executeCreateMXSRJAX----------");

        // Null whenever either catch block ran; callers have to check getError or test for null.
        return resultCreateMXSR;
    }

    
    /**
     * Axis counterpart of executeCreateMXSRJAX. It re-reads the request by the id in pNewData,
     * sends the record as a one-element array, always sets BREAKDOWN and builds document links as
     * an array. Only AxisFault is caught. Any other exception from the call reaches the caller
     * without updating the error slot.
     */
    public static com.cydenex.ocen.man.maint_exec.servlets.CreateMXSRResponseType executeCreateMXSRAxis(Connection conn, ResourceBundle resourceBundle, CenmanEmSolicitudTrabajo pNewData,
                CenbdtInterfaseConfigNodo configNodo) throws SQLException, java.rmi.RemoteException,
                CenBusinessRuleException, java.text.ParseException, InvalidRequest, GcqsQuerySystemException
    {
        MXSR_SRType[] mXSRSet;

        com.cydenex.ocen.man.maint_exec.servlets.CreateMXSRType parameters = new com.cydenex.ocen.man.maint_exec.servlets.CreateMXSRType();
        String strOrgId = CenManShared.getManStringOrigId();
        String strSiteId = CenManShared.getManStringSiteId();
        ArrayList<String> kksAsset = null;

        // The entity type lookup runs first, so a missing type row fails this method before the
        // request is read.
        List entitySol = CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = '" + sqlLiteral(CenManShared.getSolEntity()) + "'", null);
        long idTipoEntidad = ((CenbdtDocTipoEntidad)entitySol.get(0)).getIdTipoEntidad();

        com.cydenex.ocen.man.maint_exec.servlets.CreateMXSRResponseType resultCreateMXSR = null;
        mXSRSet = new MXSR_SRType[1];
        mXSRSet[0] = new MXSR_SRType();
        CenmanEmSolicitudTrabajo pSolTrabajo = null;
        // Only the id is taken from pNewData; every field sent comes from this fresh read.
        pSolTrabajo = CenmanEmSolicitudTrabajo.read(conn, pNewData.getIdSolicitud());

        long idSec = pSolTrabajo.getIdSecuencialElementos();

        /* Get the orgId and siteId according to the node interface configuration. */
        if (!configNodo.isNullOrgId())
            strOrgId = configNodo.getOrgId();
        if (!configNodo.isNullSiteId())
            strSiteId = configNodo.getSiteId();

        Log.getInstance().info("------------Entrada método executeCreateMXSR----------");

        /* Report Date */
        com.cydenex.ocen.man.maint_exec.servlets.MXDateTimeType nREPORTDATE = new com.cydenex.ocen.man.maint_exec.servlets.MXDateTimeType();
        java.sql.Timestamp reportDate = pSolTrabajo.getFecSolicitudExtended();
        Log.getInstance().info("Fecha solicitud:"+pSolTrabajo.getFecSolicitud());
        String stFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat sdf = new SimpleDateFormat(stFormat, Locale.getDefault());
        String strDate = sdf.format(reportDate).replace("Z$", "+0000");
        java.util.Date dtFecha = sdf.parse(strDate);
        Calendar cal = new GregorianCalendar();
        cal.setTime(dtFecha);
        // Changing the zone after setTime keeps the instant but makes the calendar report GMT
        // fields. For example, 12:00 at +02:00 is reported as 10:00.
        cal.setTimeZone(TimeZone.getTimeZone("Etc/GMT"));
        nREPORTDATE.set_value(cal);
        mXSRSet[0].setREPORTDATE(nREPORTDATE);
        Log.getInstance().info("Report Date:" + mXSRSet[0].getREPORTDATE().toString());

        /* Description */
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType nDESCRIPTIONLONG = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType nDESCRIPTION = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        String description = pSolTrabajo.getDesSolicitud();
        String name = pSolTrabajo.getNomContacto();

        String desc = description + " - " + name;
        nDESCRIPTIONLONG.set_value(desc);

        int longDesc = desc.length();
        // Same truncation rule as the JAX-WS path: the cut happens only above 100 characters and
        // uses the configured length.
        if (longDesc > 100)
        {
            String desc1 = desc.substring(0, Integer.parseInt(CenManShared.getManMaxLongDescription()));
            nDESCRIPTION.set_value(desc1);
        }
        else
        {
            nDESCRIPTION.set_value(desc);
        }

        mXSRSet[0].setDESCRIPTION(nDESCRIPTION);
        mXSRSet[0].setDESCRIPTION_LONGDESCRIPTION(nDESCRIPTIONLONG);
        Log.getInstance().info("Long Desc:" + mXSRSet[0].getDESCRIPTION_LONGDESCRIPTION().toString());

        /* Localización */
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType nLOCATION = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        kksAsset = getKks(conn, resourceBundle, idSec);
        String kks = kksAsset.get(0);
        nLOCATION.set_value(kks);
        mXSRSet[0].setLOCATION(nLOCATION);
        Log.getInstance().info("Location:" + mXSRSet[0].getLOCATION().toString());

        /*Asset Num*/
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType nASSETNUM = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        String assetNum = kksAsset.get(1);
        nASSETNUM.set_value(assetNum);
        mXSRSet[0].setASSETNUM(nASSETNUM);
        Log.getInstance().info("Asset Num:" + mXSRSet[0].getASSETNUM().toString());

        /* Reportedby */
            com.cydenex.ocen.man.maint_exec.servlets.MXStringType nREPORTEDBY = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
         String nameCte = CenManShared.getManStringReportedBy();
             nREPORTEDBY.set_value(nameCte);
            mXSRSet[0].setREPORTEDBY(nREPORTEDBY);
            Log.getInstance().info("Reported by:" + mXSRSet[0].getREPORTEDBY().toString());

        /*Prority*/
        com.cydenex.ocen.man.maint_exec.servlets.MXLongType nREPORTEDPRIORITY = new com.cydenex.ocen.man.maint_exec.servlets.MXLongType();
        // Same numeric requirement on the priority code as the JAX-WS path.
        nREPORTEDPRIORITY.set_value(Long.valueOf(pSolTrabajo.getCodPrioridad()));
        mXSRSet[0].setREPORTEDPRIORITY(nREPORTEDPRIORITY);
        Log.getInstance().info("Priority:" + mXSRSet[0].getREPORTEDPRIORITY().toString());


        /*Org Id*/
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType nORGID = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        nORGID.set_value(strOrgId);
        mXSRSet[0].setORGID(nORGID);
        Log.getInstance().info("Org Id:" + mXSRSet[0].getORGID().toString());

        /*Site Id*/
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType nSITEID = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        nSITEID.set_value(strSiteId);
        mXSRSet[0].setSITEID(nSITEID);
        Log.getInstance().info("Site Id:" + mXSRSet[0].getSITEID().toString());

        /*Asset Org Id*/
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType nASSETORGID = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        nASSETORGID.set_value(strOrgId);
        mXSRSet[0].setASSETORGID(nASSETORGID);
        Log.getInstance().info("Asset Org Id:" + mXSRSet[0].getORGID().toString());

        /*Asset Site Id*/
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType nASSETSITEID = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        nASSETSITEID.set_value(strSiteId);
        mXSRSet[0].setASSETSITEID(nASSETSITEID);
        Log.getInstance().info("Asset Site Id:" + mXSRSet[0].getASSETSITEID().toString());

        /*Owner Group*/
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType nOwnerGroup = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        CenbdtTabla pTabla = null;
        List vTabla = null;
        // Owner group follows the same 'M04' lookup rule as the JAX-WS path and is left unset when
        // there is no match.
        if (!pSolTrabajo.isNullCodServEjec())
        {
            vTabla = CenbdtTabla.search(conn, "idtab = 'M04' and cod = '" + sqlLiteral(pSolTrabajo.getCodServEjec()) + "'", null);
            if (!vTabla.isEmpty())
            {
                pTabla = (CenbdtTabla)vTabla.get(0);
                nOwnerGroup.set_value(pTabla.getCodAlter());
                mXSRSet[0].setOWNERGROUP(nOwnerGroup);
                Log.getInstance().info("Owner Group:" + mXSRSet[0].getOWNERGROUP().toString());

            }
        }


        /*Breakdown*/
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType nBreakDown = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        // BREAKDOWN is always sent. A null value on the request is sent as the text "false", and a
        // set value is sent as String.valueOf of it, for example "true".
        if (!pSolTrabajo.isNullBreakdown())
        {
            nBreakDown.set_value(String.valueOf(pSolTrabajo.getBreakdown()));
            Log.getInstance().info("BREAKDOWN: " + pSolTrabajo.getBreakdown());
            mXSRSet[0].setBREAKDOWN(nBreakDown);
        }
        else
        {
            nBreakDown.set_value(String.valueOf(false));
            mXSRSet[0].setBREAKDOWN(nBreakDown);
            Log.getInstance().info("BREAKDOWN FALSE");
        }
        Log.getInstance().info("Breakdown:" + mXSRSet[0].getBREAKDOWN().toString());


        /*Documents*/
        CenbdtDocEntidadesDocum pEntDocum = null;
        CenbdtDocumentos pDocum = null;
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType addInfo = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        // Here the add-info flag is the string "1", where the JAX-WS path uses a boolean true.
        addInfo.set_value("1");
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType urlType = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        urlType.set_value("URL");
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType codDocum = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType tituloDocum = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType urlValue = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();

        List lstDocum = CenbdtDocEntidadesDocum.search(conn, "ID_ENTIDAD =  " + pSolTrabajo.getIdSolicitud() + " AND ID_TIPO_ENTIDAD =  " +
                                                       idTipoEntidad, null);
        int iTam = lstDocum.size();
        // The array is sized to the document count, so the loop fills every slot; with no
        // documents a zero-length array is sent.
        MXSR_DOCLINKSType[] arrDOCLINKS = new MXSR_DOCLINKSType[iTam];
        for (int i = 0; i < iTam; i++)
        {
            pEntDocum = (CenbdtDocEntidadesDocum)lstDocum.get(i);
            pDocum = CenbdtDocumentos.read(conn, pEntDocum.getIdDocum());
            tituloDocum = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
            tituloDocum.set_value(pDocum.getTituloDocum());

            arrDOCLINKS[i] = new MXSR_DOCLINKSType();
            arrDOCLINKS[i].setADDINFO(addInfo);
            arrDOCLINKS[i].setDESCRIPTION(tituloDocum);
            // The folder is looked up again for every document, as in the JAX-WS path.
            arrDOCLINKS[i].setDOCTYPE(obtenerCarpeta(pSolTrabajo, conn));
            codDocum = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
            if (!pDocum.isNullCodDocum())
            {
                codDocum.set_value(pDocum.getCodDocum());
                arrDOCLINKS[i].setDOCUMENT(codDocum);
            }
            arrDOCLINKS[i].setURLTYPE(urlType);

            urlValue = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
            urlValue.set_value(CenManShared.getManUrlDescDocs() + "?ID_DOCUM=" + pDocum.getIdDocum());

            arrDOCLINKS[i].setURLNAME(urlValue);

        }

        mXSRSet[0].setDOCLINKS(arrDOCLINKS);

        parameters.setMXSRSet(mXSRSet);
       
        // The stub is built without an address; the node configuration and the connection go to
        // createMXSR itself.
        INGEN_INGENSRSOAP11BindingStub stub = new INGEN_INGENSRSOAP11BindingStub();
        Log.getInstance().info("------------Salida método executeCreateMXSR----------");
        
        String exc=null;
        try
        {
            
            resultCreateMXSR = stub.createMXSR(parameters, configNodo, conn);
        }
        catch (org.apache.axis.AxisFault eAf)
        {
              String strEx = (String)eAf.getFaultString();
              int index = strEx.indexOf("BMX");
              
              if(index==-1){
                  exc =  "Not controlled error: "+strEx;
              }
              else{
                exc = strEx.substring(index);
              }
             Log.getInstance().info(exc);

        }      
        // Null after a successful call, so getError reflects only this call.
        errorMaximo.set(exc);       
        return resultCreateMXSR;
    }

    /**
     * Gets the KKS (location) and the asset number of an element
     * @param conn Connection
     * @param resourceBundle ResourceBundle
     * @param idSec long
     * @throws SQLException SQLException
     * @throws CenBusinessRuleException CenBusinessRuleException
     * @return kks ArrayList
     */
    public static ArrayList<String> getKks(Connection conn, ResourceBundle resourceBundle, long idSec) throws SQLException,
                CenBusinessRuleException
    {

        String strBundle = "AccessBBDD";
        CenbdeElementos elem = null;
        CenbdeInventario inventario = null;

        ArrayList<String> ret = new ArrayList<String>();
        String kks = null;
        String assetNum = null;
        java.util.List kksAsoc = null;
        // The element id is numeric and is appended without quotes.
        StringBuffer sWhere2 = new StringBuffer("ID_SECUENCIAL_ELEMENTOS = ");
        sWhere2.append(idSec);
        String sWhere = sWhere2.toString();

        // Only the first matching element is used; the location comes from its item field.
        kksAsoc = CenbdeElementos.search(conn, sWhere, null);
        if (kksAsoc.isEmpty())
            throw new CenBusinessRuleException(-100, resourceBundle.getString(strBundle),
                                               resourceBundle.getString(strBundle));
        else
        {
            elem = (CenbdeElementos)kksAsoc.get(0);
            kks = elem.getItemF();

            // The asset number comes from the inventory row that the element points to, so a
            // second lookup is needed.
            long idInv = elem.getIdSecuencialInventario();
            List inv = null;

            StringBuffer sWhere4 = new StringBuffer("ID_SECUENCIAL_INVENTARIO = ");
            sWhere4.append(idInv);
            String sWhere3 = sWhere4.toString();

            inv = CenbdeInventario.search(conn, sWhere3, null);
            if (inv.isEmpty())
                throw new CenBusinessRuleException(-100, resourceBundle.getString(strBundle),
                                                   resourceBundle.getString(strBundle));
            else
            {
                inventario = (CenbdeInventario)inv.get(0);
                assetNum = inventario.getItem();
            }
        }
        // Callers read the list by position, so this order must stay: location first, asset number
        // second. Either entry can be null when the row holds null.
        ret.add(kks);
        ret.add(assetNum);
        return ret;

    }

    /**
     * Gets the name of a person
     * @param conn Connection
     * @param resourceBundle ResourceBundle
     * @param idResponsable long
     * @throws SQLException SQLException
     * @throws CenBusinessRuleException CenBusinessRuleException
     * @return name String
     */
    public static String getName(Connection conn, ResourceBundle resourceBundle, long idResponsable) throws SQLException,
                CenBusinessRuleException
    {

        CenmanPersonal pers = null;
        String name = null;
        java.util.List lstIdPers = null;
        // Numeric person id appended without quotes.
        StringBuffer sWhere2 = new StringBuffer("ID_PERSONAL = ");
        sWhere2.append(idResponsable);
        String sWhere = sWhere2.toString();

        lstIdPers = CenmanPersonal.search(conn, sWhere, null);
        // An empty result becomes a business rule exception that uses the same bundle text for
        // both message arguments; otherwise the first row's name is returned.
        if (lstIdPers.isEmpty())
            throw new CenBusinessRuleException(-100, resourceBundle.getString("AccessBBDD"),
                                               resourceBundle.getString("AccessBBDD"));
        else
        {
            pers = (CenmanPersonal)lstIdPers.get(0);
            name = pers.getNombre();

        }
        return name;

    }

    /**
    * Gets the config maximo
    * @param lIdNodo, specifies node identifier
    * @param conn Connection, specifies db source.
    * @param strAccionMaximo, specifies the function name to call into Maximo system
    * @exception SQLException, specifies any sql exception.
    * @throws InvalidRequest InvalidRequest
    * @throws GcqsQuerySystemException GcqsQuerySystemException
    * @exception CenBusinessRuleException, specifies cen business error from applied business rules.
    * @return pIntConfig CenbdtInterfaseConfigNodo
    */
    public static CenbdtInterfaseConfigNodo getMaximoConfig(long lIdNodo, Connection conn,
                                                            String strAccionMaximo) throws SQLException,
                CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException
    {
        CenbdtInterfaseConfigNodo pIntConfigNodo = null;
        // Configuration is stored against the nearest element of type CEN. When no element in the
        // walk has that type, getElemByLevelUp returns null and the next line throws.
        CenbdeElementos elemCentral = getElemByLevelUp(lIdNodo, "CEN", conn);
        Long lIdNodoCentral = elemCentral.getIdSecuencialElementos();

        // Picks configuration rows for module MAN that have no interface code and whose
        // SIN_INTERFASE column equals the requested action; the action text is escaped by
        // sqlLiteral.
        List vIntConfigNodo =
            CenbdtInterfaseConfigNodo.search(conn, "ID_NODO = " + lIdNodoCentral + " AND MODULO = 'MAN' AND COD_INTERFASE IS NULL AND " +
                                             "SIN_INTERFASE = '" + sqlLiteral(strAccionMaximo) + "'", null);
        if (!vIntConfigNodo.isEmpty())
            pIntConfigNodo = (CenbdtInterfaseConfigNodo)vIntConfigNodo.get(0);
        // Null when no row matches, which callers must handle before reading it.
        return pIntConfigNodo;
    }

    /**
     * Method to get the nearest parent of strCodTypeElem level.
     * @param lIdSecElem, specifies element identifier.
     * @param strCodTypeElem, specifies element type.
     * @param conn, specifies db source connection.
     * @exception SQLException, specifies any sql exception.
     * @exception CenBusinessRuleException, specifies cen business error from applied business rules.
     * @throws InvalidRequest Exception raised when there is an input based related exception.
     * @throws GcqsQuerySystemException General Gcqs exception.
     * @return CenbdeElementos Object containing a valid element.
     */
    public static CenbdeElementos getElemByLevelUp(long lIdSecElem, String strCodTypeElem, Connection conn) throws
        CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException
    {
        List vList = null;
        CenbdeElementos pElem = null;
        // Hierarchical query that starts at the given element and moves to the parent whose
        // COD_FUNCIONAL equals the current COD_FUNCIONAL_PADRE. The type filter selects rows from
        // that path, so the start element itself can match. The first row returned is taken as the
        // nearest match.
        vList =
                        CenbdeElementos.search(conn, "COD_TIPO_ELEMENTO = '" + sqlLiteral(strCodTypeElem) + "' START WITH ID_SECUENCIAL_ELEMENTOS = " +
                                               lIdSecElem + " CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL", "");
        // Null when no element on the path has the requested type.
        if (!vList.isEmpty())
            pElem = (CenbdeElementos)vList.get(0);
        return pElem;
    }

    
    /**
     * Sends the request through a different stub whose endpoint comes from the CREATESR
     * configuration row. Org and site are cut to four characters, and no long description or
     * document links are sent. Only AxisFault is caught and stored for getError; the response is
     * null after a fault.
     */
    public static ZINGEN_WS_SRV_REQUESTStub.CreateSrvRequestResponse callSap(Connection conn, ResourceBundle resourceBundle,
                CenmanEmSolicitudTrabajo pNewData) throws SQLException,
                java.rmi.RemoteException, CenBusinessRuleException, java.text.ParseException, InvalidRequest,
                GcqsQuerySystemException
    {

        String strOrgId = CenManShared.getManStringOrigId();
        String strSiteId = CenManShared.getManStringSiteId();
        
        ArrayList<String> kksAsset = null;
        ZINGEN_WS_SRV_REQUESTStub.ZingenSServRequest request = new ZINGEN_WS_SRV_REQUESTStub.ZingenSServRequest();
        ZINGEN_WS_SRV_REQUESTStub.XsddateTime_z objReportDate = new ZINGEN_WS_SRV_REQUESTStub.XsddateTime_z();
        ZINGEN_WS_SRV_REQUESTStub.CreateSrvRequestResponse resultCreateSR = null;
        CenmanEmSolicitudTrabajo pSolTrabajo = null;
        pSolTrabajo = CenmanEmSolicitudTrabajo.read(conn, pNewData.getIdSolicitud());
        long idSec = pSolTrabajo.getIdSecuencialElementos();

        /* Get the interface configuration for Maximo CREATESR. */
        CenbdtInterfaseConfigNodo config = getMaximoConfig(idSec, conn, "CREATESR");
        
        if (!config.isNullOrgId())
            strOrgId = config.getOrgId();
        if (!config.isNullSiteId())
            strSiteId = config.getSiteId();

        Log.getInstance().info("------------Entrada método callSap----------");

        /* Report Date */
        java.sql.Date reportDate = pSolTrabajo.getFecSolicitud();
        String stFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat sdf = new SimpleDateFormat(stFormat, Locale.getDefault());
        String strDate = sdf.format(reportDate);
        java.util.Date dtFecha = sdf.parse(strDate);
        Calendar cal = new GregorianCalendar();
        cal.setTime(dtFecha);

        cal.setTimeZone(TimeZone.getTimeZone("Etc/GMT"));
        objReportDate.setXsddateTime_z(cal);
        request.setReportdate(objReportDate);
        Log.getInstance().info("Report Date:" + request.getReportdate().toString());

        /* Description */
        ZINGEN_WS_SRV_REQUESTStub.Char1000 nDESCRIPTION = new ZINGEN_WS_SRV_REQUESTStub.Char1000();
        String description = pSolTrabajo.getDesSolicitud();
        String name = pSolTrabajo.getNomContacto();

        String desc = description + " - " + name;

        int longDesc = desc.length();
        // Same 100-character rule as the other paths, cut to the configured maximum length.
        if (longDesc > 100)
            nDESCRIPTION.setChar1000(desc.substring(0, Integer.parseInt(CenManShared.getManMaxLongDescription())));
        else
            nDESCRIPTION.setChar1000(desc);

        request.setDescription(nDESCRIPTION);
        Log.getInstance().info("Description:" + request.getDescription().toString());      

        /* Localization */
        kksAsset = getKks(conn, resourceBundle, idSec);
        String kks = kksAsset.get(0);
        ZINGEN_WS_SRV_REQUESTStub.Char40 objLocation = new ZINGEN_WS_SRV_REQUESTStub.Char40();
        objLocation.setChar40(kks);
        request.setLocation(objLocation);
        Log.getInstance().info("Location:" + request.getLocation().toString());           

        /*Asset Num*/
        ZINGEN_WS_SRV_REQUESTStub.Char50 objAssetNum = new ZINGEN_WS_SRV_REQUESTStub.Char50();
        String assetNum = kksAsset.get(1);
        objAssetNum.setChar50(assetNum);
        request.setAssetnum(objAssetNum);
        Log.getInstance().info("Asset Num:" + request.getAssetnum().toString());           

        /* Reportedby */
            ZINGEN_WS_SRV_REQUESTStub.Char10 objReportedBy = new ZINGEN_WS_SRV_REQUESTStub.Char10();

            String nameCte = CenManShared.getManStringReportedBy();
            objReportedBy.setChar10(nameCte);
            request.setReportedby(objReportedBy);
            Log.getInstance().info("Reported by:" + request.getReportedby().toString());     

        /*Priority*/
        ZINGEN_WS_SRV_REQUESTStub.Char1 objReportedPriority = new ZINGEN_WS_SRV_REQUESTStub.Char1();
        objReportedPriority.setChar1(pSolTrabajo.getCodPrioridad());
        request.setReportedpriority(objReportedPriority);
        Log.getInstance().info("Priority:" + request.getReportedpriority().toString());    
       

        /*Org Id*/
        ZINGEN_WS_SRV_REQUESTStub.Char4 objOrgId = new ZINGEN_WS_SRV_REQUESTStub.Char4();
        // The field holds four characters, so longer ids are cut. For example, "ABCDE" becomes
        // "ABCD", and ids of four characters or fewer pass unchanged.
        if (strOrgId.length() > 4)
        {
            strOrgId = strOrgId.substring(0, 4);
        }
        objOrgId.setChar4(strOrgId);
        request.setOrgid(objOrgId);
        Log.getInstance().info("Org Id:" + request.getOrgid().toString());   
                    

        /*Site Id*/
        ZINGEN_WS_SRV_REQUESTStub.Char4 objSiteId = new ZINGEN_WS_SRV_REQUESTStub.Char4();
        // Same four-character cut for the site id.
        if (strSiteId.length() > 4)
        {
            strSiteId = strSiteId.substring(0, 4);
        }

        objSiteId.setChar4(strSiteId);
        request.setSiteid(objSiteId);
        Log.getInstance().info("Site Id:" + request.getSiteid().toString());    
                   

        Log.getInstance().info("------------Salida método callSap----------");
       
        String exc=null;
        ZINGEN_WS_SRV_REQUESTStub.CreateSrvRequest reqParams = new ZINGEN_WS_SRV_REQUESTStub.CreateSrvRequest();
        ZINGEN_WS_SRV_REQUESTStub.ZingenTtServRequests dataSrvRequests = new ZINGEN_WS_SRV_REQUESTStub.ZingenTtServRequests();
        // The request list always carries exactly one item.
        dataSrvRequests.addItem(request);
        reqParams.setServiceRequests(dataSrvRequests);
      
        // The endpoint comes from the configuration row found above; no other address is used on
        // this path.
        ZINGEN_WS_SRV_REQUESTStub stub = new ZINGEN_WS_SRV_REQUESTStub(config.getUrl());
        Log.getInstance().info("Llamando a: " + config.getUrl());
        Log.getInstance().info("Usuario:" + CenManShared.getCteCallUserEem());
        
        try
        {
           
            resultCreateSR = stub.createSrvRequest(reqParams);
        }
        catch (org.apache.axis.AxisFault eAf)
        {
            String strEx = (String)eAf.getFaultString();
            int index = strEx.indexOf("BMX");
            
            if(index==-1){
                exc = "Not controlled error: "+strEx;
            }
            else{
                exc = strEx.substring(index);
            }
            Log.getInstance().info(exc);

        }
        // Cleared to null on success, as in the other two paths.
        errorMaximo.set(exc);        
        return resultCreateSR;
    }
    
    

    /**
     * Obtiene del tipo de objetos a partir del nodo.
     * @param pSolTrabajo CenmanEmSolicitudTrabajo
     * @param conn Connection
     * @throws InvalidRequest InvalidRequest
     * @throws GcqsQuerySystemException GcqsQuerySystemException
     * @throws SQLException SQLException
     * @throws CenBusinessRuleException CenBusinessRuleException
     * @return MXStringType
     */
    private static com.cydenex.ocen.man.maint_exec.servlets.MXStringType obtenerCarpeta(CenmanEmSolicitudTrabajo pSolTrabajo,
                                               Connection conn) throws InvalidRequest, GcqsQuerySystemException,
        SQLException, CenBusinessRuleException
    {

        CenbdtTabla pTabla = null;

        String strCarpeta = "";
        // The central element is the nearest ancestor of the configured central type; if none
        // exists, the next line throws.
        CenbdeElementos elemCentral =
            getElemByLevelUp(pSolTrabajo.getIdSecuencialElementos(), CenManShared.getManTipoElementoCentral(), conn);
        Long lIdNodoCentral = elemCentral.getIdSecuencialElementos();

        // The central element's id is compared as quoted text in table 'I21'; id 42 gives COD =
        // '42'. With no row, the folder is an empty string.
        List lstTabla = CenbdtTabla.search(conn, "IDTAB = 'I21' AND COD = '" + lIdNodoCentral + "'", null);
        if (!lstTabla.isEmpty())
        {
            pTabla = (CenbdtTabla)lstTabla.get(0);
            strCarpeta = pTabla.getDes();
        }
        com.cydenex.ocen.man.maint_exec.servlets.MXStringType carpeta = new com.cydenex.ocen.man.maint_exec.servlets.MXStringType();
        carpeta.set_value(strCarpeta);
        return carpeta;
    }

    /**
     * Obtiene del tipo de objetos a partir del nodo.
     * @param pSolTrabajo CenmanEmSolicitudTrabajo
     * @param conn Connection
     * @throws InvalidRequest InvalidRequest
     * @throws GcqsQuerySystemException GcqsQuerySystemException
     * @throws SQLException SQLException
     * @throws CenBusinessRuleException CenBusinessRuleException
     * @return MXStringType
     */
    private static MXStringType obtenerCarpetaJax(CenmanEmSolicitudTrabajo pSolTrabajo,
                                               Connection conn) throws InvalidRequest, GcqsQuerySystemException,
        SQLException, CenBusinessRuleException
    {

        CenbdtTabla pTabla = null;

        String strCarpeta = "";
        // Same lookup as obtenerCarpeta, returning the JAX-WS string type instead of the Axis one.
        CenbdeElementos elemCentral =
            getElemByLevelUp(pSolTrabajo.getIdSecuencialElementos(), CenManShared.getManTipoElementoCentral(), conn);
        Long lIdNodoCentral = elemCentral.getIdSecuencialElementos();

        // As in obtenerCarpeta, the numeric id is compared as quoted text, and a missing row
        // leaves the folder as an empty string.
        List lstTabla = CenbdtTabla.search(conn, "IDTAB = 'I21' AND COD = '" + lIdNodoCentral + "'", null);
        if (!lstTabla.isEmpty())
        {
            pTabla = (CenbdtTabla)lstTabla.get(0);
            strCarpeta = pTabla.getDes();
        }
        MXStringType carpeta = new MXStringType();
        carpeta.setValue(strCarpeta);
        return carpeta;
    }
    
    /**
     * Retrieves the last message error from maximo process
     * @return String    
     */
    public static String getError() {
      
      // Reads only the calling thread's value: null if no send ran on this thread or if the last
      // send had no fault.
      return errorMaximo.get();    
      
    }

    /**
     * Formats a value for use inside a quoted SQL string literal.
     * @param value Object
     * @return String
     */
    private static String sqlLiteral(Object value)
    {
        // Doubles every single quote so the value stays inside its quoted literal; for example,
        // it's becomes it''s. A null value becomes the text null through String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }

}
