/*
 * Gives typed read access to a request built from nested exchange structures. The outer structure
 * registers one inner structure, SapPsIpNetDegeAdd, and returns instance zero of it. The inner
 * structure registers eight simple variables, and each getter reads one of them by its position.
 * The two date fields go through CenBdiTimeZoneHelper with the user id of the Session stored for
 * the calling thread, so writeSession has to run on that thread before either date getter is read.
 * Each exists method reports a null value or an InvalidRequest as false.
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

public interface ICenTibSapPsIpNetDegeAddRequest extends Request, IValidable{
	
public SapPsIpNetDegeAdd getSapPsIpNetDegeAdd() throws InvalidRequest;
public boolean existsSapPsIpNetDegeAdd();

   /**
    * Outer structure whose two public methods have the same signatures as the two methods the
    * interface declares.
    */
   class __CenTibSapPsIpNetDegeAdd__ extends ExchangeStructure3
  {
   /**
    * Start index returned by appendComplexDefinitions; the inner structure is read at this index
    * plus zero, so it stays tied to the order of the complexDefinitions array.
    */
   private int nInitialComplexDefinition;
   /**
    * Static, so one ThreadLocal is shared by all instances and read by the inner structure's date
    * getters; a thread that never called writeSession gets a new Session from initialValue.
    */
   static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
                          protected Session initialValue() {
                            return new Session();
}
};

   protected __CenTibSapPsIpNetDegeAdd__(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions={new SapPsIpNetDegeAdd()};
            nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
} 
   public __CenTibSapPsIpNetDegeAdd__(){
        this("CenTibSapPsIpNetDegeAdd",false,false);
        // Only this constructor installs the arranger; the protected constructor does not.
        writeArranger(new StructureArrangerNudeImpl2(this));
}
   void writeSession(Session session) {
            // Stores the session for the current thread only, and other threads keep their own
            // value.
            SESSION.set(session);
}
   Session readSession() {
            return SESSION.get();
}
    public SapPsIpNetDegeAdd getSapPsIpNetDegeAdd() throws InvalidRequest{
            // Only instance zero is read, which matches the non-repeatable flag the inner
            // structure passes for itself.
            return(SapPsIpNetDegeAdd)(SapPsIpNetDegeAdd)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
}
    public boolean existsSapPsIpNetDegeAdd(){
    try
    {
            return getSapPsIpNetDegeAdd()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
  }
   class SapPsIpNetDegeAdd extends ExchangeStructure3
  {
   /**
    * Start index returned by appendSimpleDefinitions; each getter adds a fixed offset that follows
    * the declaration order below, so inserting or reordering a variable shifts every later getter.
    */
   private int nInitialSimpleDefinition;
   protected SapPsIpNetDegeAdd(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bRepeatable, bMandatory);
            // This local array is separate from the inherited simpleDefinitions field that the
            // getters index.
            ExchangeVariable[] simpleDefinitions={
            new ExchangeVariable_String("CodNetwork","",true),
            new ExchangeVariable_String("NetworkOperation","",true),
            new ExchangeVariable_String("CodRdl","",true),
            new ExchangeVariable_DateTime("FecHorIniIndisp","",true),
            new ExchangeVariable_DateTime("FecHorFinIndisp","",true),
            new ExchangeVariable_String("CodIndisp","",true),
            new ExchangeVariable_String("EstadoIndisp","",true),
            new ExchangeVariable_String("IdMsg","",true),
            };
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
} 
   public SapPsIpNetDegeAdd(){
        this("SapPsIpNetDegeAdd",false,false);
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
    public java.util.Date getFecHorIniIndisp() throws InvalidRequest{
            // Reads the fourth variable, FecHorIniIndisp at offset 3, and then converts it using
            // the id of the user in this thread's session; the end date at offset 4 is handled the
            // same way.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(     (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false),     __CenTibSapPsIpNetDegeAdd__.SESSION.get().getUser().getId());
}
    public boolean existsFecHorIniIndisp(){
    try
    {
            // This calls the converting getter, so any exception other than InvalidRequest, if
            // raised in the session lookup or the conversion, passes through uncaught.
            return getFecHorIniIndisp()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public java.util.Date getFecHorFinIndisp() throws InvalidRequest{
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(     (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false),     __CenTibSapPsIpNetDegeAdd__.SESSION.get().getUser().getId());
}
    public boolean existsFecHorFinIndisp(){
    try
    {
            return getFecHorFinIndisp()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getCodIndisp() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
}
    public boolean existsCodIndisp(){
    try
    {
            return getCodIndisp()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getEstadoIndisp() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
}
    public boolean existsEstadoIndisp(){
    try
    {
            return getEstadoIndisp()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getIdMsg() throws InvalidRequest{
            // IdMsg is the eighth variable, so offset 7 is the last one valid for this structure.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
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
