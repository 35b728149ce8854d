/*
 * Models a request holding one inner structure, SapPsIpNetNewNE, with nine simple fields, and
 * exposes a typed getter and an exists check for each field. The outer structure registers the
 * inner one as its only complex definition and returns instance zero of it. The two date fields
 * are converted by CenBdiTimeZoneHelper using the user id from the Session held for the calling
 * thread, so writeSession has to be called on that thread before those getters are used. Each
 * exists method returns false on a null value or an InvalidRequest.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Classes nested in an interface are implicitly public and static, so both structures below can be
 * built without any instance of the request.
 */
public interface ICenTibSapPsIpNetNewNERequest extends Request, IValidable{
	
public SapPsIpNetNewNE getSapPsIpNetNewNE() throws InvalidRequest;
public boolean existsSapPsIpNetNewNE();

   /**
    * Outer structure; its two public methods match the signatures declared by the interface.
    */
   class __CenTibSapPsIpNetNewNE__ extends ExchangeStructure3
  {
   /**
    * Start slot from appendComplexDefinitions; offset zero selects the SapPsIpNetNewNE registered
    * in the constructor.
    */
   private int nInitialComplexDefinition;
   /**
    * One static ThreadLocal serves all instances; initialValue supplies a new Session for each
    * thread until writeSession replaces it.
    */
   static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
                          protected Session initialValue() {
                            return new Session();
}
};

   protected __CenTibSapPsIpNetNewNE__(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions={new SapPsIpNetNewNE()};
            nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
} 
   public __CenTibSapPsIpNetNewNE__(){
        this("CenTibSapPsIpNetNewNE",false,false);
        // The arranger is installed here only, not by the protected constructor.
        writeArranger(new StructureArrangerNudeImpl2(this));
}
   void writeSession(Session session) {
            SESSION.set(session);
}
   Session readSession() {
            // Returns the current thread's session, which initialValue creates on the first
            // access.
            return SESSION.get();
}
    public SapPsIpNetNewNE getSapPsIpNetNewNE() throws InvalidRequest{
            // Reads instance zero only, because the inner structure is built as non-repeatable.
            return(SapPsIpNetNewNE)(SapPsIpNetNewNE)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
}
    public boolean existsSapPsIpNetNewNE(){
    try
    {
            return getSapPsIpNetNewNE()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
  }
   class SapPsIpNetNewNE extends ExchangeStructure3
  {
   /**
    * Offsets added to this index follow the declaration order, from CodNetwork at +0 to IdMsg at
    * +8, so adding a variable in the middle shifts every getter after it.
    */
   private int nInitialSimpleDefinition;
   protected SapPsIpNetNewNE(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bRepeatable, bMandatory);
            // This local array is separate from the inherited simpleDefinitions field, which the
            // getters index.
            ExchangeVariable[] simpleDefinitions={
            new ExchangeVariable_String("CodNetwork","",true),
            new ExchangeVariable_String("NetworkOperation","",true),
            new ExchangeVariable_String("CodRdl","",true),
            new ExchangeVariable_String("TipoActividad","",true),
            new ExchangeVariable_DateTime("FecActualizacion","",true),
            new ExchangeVariable_DateTime("HorActualizacion","",true),
            new ExchangeVariable_String("DesExito","",true),
            new ExchangeVariable_String("CodExito","",true),
            new ExchangeVariable_String("IdMsg","",true),
            };
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
} 
   public SapPsIpNetNewNE(){
        this("SapPsIpNetNewNE",false,false);
        writeArranger(new StructureArrangerNudeImpl2(this));
}
    public String getCodNetwork() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
}
    public boolean existsCodNetwork(){
    try
    {
            return getCodNetwork()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getNetworkOperation() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
}
    public boolean existsNetworkOperation(){
    try
    {
            return getNetworkOperation()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getCodRdl() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
}
    public boolean existsCodRdl(){
    try
    {
            return getCodRdl()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getTipoActividad() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
}
    public boolean existsTipoActividad(){
    try
    {
            return getTipoActividad()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public java.util.Date getFecActualizacion() throws InvalidRequest{
            // FecActualizacion sits at offset 4; the raw Date is read first and then converted
            // with the id of the current thread's session user.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(     (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false),     __CenTibSapPsIpNetNewNE__.SESSION.get().getUser().getId());
}
    public boolean existsFecActualizacion(){
    try
    {
            return getFecActualizacion()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public java.util.Date getHorActualizacion() throws InvalidRequest{
            // HorActualizacion, at offset 5, is also declared as a DateTime, so it gets the same
            // server conversion as FecActualizacion.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(     (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false),     __CenTibSapPsIpNetNewNE__.SESSION.get().getUser().getId());
}
    public boolean existsHorActualizacion(){
    try
    {
            // Only InvalidRequest is caught, so any other exception raised in the session lookup
            // or the conversion passes through this check.
            return getHorActualizacion()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getDesExito() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
}
    public boolean existsDesExito(){
    try
    {
            return getDesExito()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getCodExito() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
}
    public boolean existsCodExito(){
    try
    {
            return getCodExito()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getIdMsg() throws InvalidRequest{
            // IdMsg is the last of the nine variables, at offset 8.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
}
    public boolean existsIdMsg(){
    try
    {
            return getIdMsg()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
  }
}
