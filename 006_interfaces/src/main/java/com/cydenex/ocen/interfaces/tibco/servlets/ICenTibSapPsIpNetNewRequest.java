/*
 * Reads a request made of one inner structure, SapPsIpNetNew, which carries sixteen simple fields:
 * twelve strings and four date-times. The outer structure registers that inner structure as its
 * only complex definition and hands back instance zero. Each field getter finds its variable from
 * the start index saved by the constructor plus a fixed offset, so the getters depend on the exact
 * declaration order. The date getters convert values with CenBdiTimeZoneHelper, passing the user
 * id of the Session stored for the calling thread. That makes writeSession a required step on the
 * same thread before any date is read. The exists methods wrap the getters and report either null
 * or InvalidRequest as false.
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
 * Nested classes in an interface are implicitly public and static, so the structures can be
 * created on their own.
 */
public interface ICenTibSapPsIpNetNewRequest extends Request, IValidable{
	
public SapPsIpNetNew getSapPsIpNetNew() throws InvalidRequest;
public boolean existsSapPsIpNetNew();

   /**
    * Outer structure whose getter and exists method carry the same signatures as the two methods
    * the interface declares.
    */
   class __CenTibSapPsIpNetNew__ extends ExchangeStructure3
  {
   /**
    * Index returned when the inner structure is appended; getSapPsIpNetNew reads from this index
    * plus zero.
    */
   private int nInitialComplexDefinition;
   /**
    * This static ThreadLocal is shared across instances, while each thread has its own value;
    * without a prior writeSession a thread gets the new Session built by initialValue.
    */
   static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
                          protected Session initialValue() {
                            return new Session();
}
};

   protected __CenTibSapPsIpNetNew__(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bRepeatable, bMandatory);
            // The single entry here is the one that getSapPsIpNetNew reads at offset zero.
            ExchangeStructure[] complexDefinitions={new SapPsIpNetNew()};
            nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
} 
   public __CenTibSapPsIpNetNew__(){
        this("CenTibSapPsIpNetNew",false,false);
        // Only the no-argument constructor attaches the arranger; the protected one leaves it
        // unset.
        writeArranger(new StructureArrangerNudeImpl2(this));
}
   void writeSession(Session session) {
            // Affects the current thread only; the date getters on another thread will not see
            // this session.
            SESSION.set(session);
}
   Session readSession() {
            return SESSION.get();
}
    public SapPsIpNetNew getSapPsIpNetNew() throws InvalidRequest{
            // Only instance zero is read, matching the non-repeatable flag that the inner
            // structure passes.
            return(SapPsIpNetNew)(SapPsIpNetNew)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
}
    public boolean existsSapPsIpNetNew(){
    try
    {
            // Absence covers both a null result and an InvalidRequest raised while reading.
            return getSapPsIpNetNew()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
  }
   class SapPsIpNetNew extends ExchangeStructure3
  {
   /**
    * Start index from appendSimpleDefinitions; offsets run from +0 for CodNetwork to +15 for IdMsg
    * in the order declared below.
    */
   private int nInitialSimpleDefinition;
   protected SapPsIpNetNew(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bRepeatable, bMandatory);
            // This local array is distinct from the inherited simpleDefinitions field that the
            // getters read.
            ExchangeVariable[] simpleDefinitions={
            new ExchangeVariable_String("CodNetwork","",true),
            new ExchangeVariable_String("CodNetworkExt","",true),
            new ExchangeVariable_String("NetworkOperationExt","",true),
            new ExchangeVariable_String("NetworkOperation","",true),
            new ExchangeVariable_String("SedeTecnicaIndispExt","",true),
            new ExchangeVariable_String("SedeTecnicaIndisp","",true),
            new ExchangeVariable_String("TipoFuncion","",true),
            new ExchangeVariable_String("CodSedeTecnicaIntervExt","",true),
            new ExchangeVariable_String("CodSedeTecnicaInterv","",true),
            new ExchangeVariable_String("DesActivInterv","",true),
            new ExchangeVariable_DateTime("FecHorIniActivInterv","",true),
            new ExchangeVariable_DateTime("FecHorFinActivInterv","",true),
            new ExchangeVariable_DateTime("FecHorNonPrima","",true),
            new ExchangeVariable_DateTime("FecHorNonDopo","",true),
            new ExchangeVariable_String("EstadoUsuario","",true),
            new ExchangeVariable_String("IdMsg","",true),
            };
            // Every getter's offset is counted from the index saved here, so inserting, removing
            // or moving a variable above changes which field each later getter returns.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
} 
   public SapPsIpNetNew(){
        this("SapPsIpNetNew",false,false);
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
    public String getCodNetworkExt() throws InvalidRequest{
            // CodNetworkExt is at offset 1, after CodNetwork, while NetworkOperationExt at 2 comes
            // before NetworkOperation at 3, so paired fields are not in the same order and each
            // getter keeps its own offset.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
}
    public boolean existsCodNetworkExt(){
    try
    {
            return getCodNetworkExt()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getNetworkOperationExt() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
}
    public boolean existsNetworkOperationExt(){
    try
    {
            return getNetworkOperationExt()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getNetworkOperation() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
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
    /**
     * SedeTecnicaIndispExt at offset 4 precedes SedeTecnicaIndisp at 5, following the same
     * external-first order as the network operation pair.
     */
    public String getSedeTecnicaIndispExt() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
}
    public boolean existsSedeTecnicaIndispExt(){
    try
    {
            return getSedeTecnicaIndispExt()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getSedeTecnicaIndisp() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
}
    public boolean existsSedeTecnicaIndisp(){
    try
    {
            return getSedeTecnicaIndisp()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getTipoFuncion() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
}
    public boolean existsTipoFuncion(){
    try
    {
            return getTipoFuncion()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getCodSedeTecnicaIntervExt() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
}
    public boolean existsCodSedeTecnicaIntervExt(){
    try
    {
            return getCodSedeTecnicaIntervExt()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    /**
     * Offset 8 follows its external counterpart at 7; DesActivInterv at 9 is the last string
     * before the four date fields.
     */
    public String getCodSedeTecnicaInterv() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
}
    public boolean existsCodSedeTecnicaInterv(){
    try
    {
            return getCodSedeTecnicaInterv()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getDesActivInterv() throws InvalidRequest{
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
}
    public boolean existsDesActivInterv(){
    try
    {
            return getDesActivInterv()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public java.util.Date getFecHorIniActivInterv() throws InvalidRequest{
            // The date-times occupy offsets 10 to 13; each is read as a Date and then converted
            // with the user id from this thread's session, so all four depend on writeSession
            // having run on this thread.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(     (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false),     __CenTibSapPsIpNetNew__.SESSION.get().getUser().getId());
}
    public boolean existsFecHorIniActivInterv(){
    try
    {
            // Only InvalidRequest is caught here, so any other exception raised in the session
            // lookup or the conversion propagates to the caller.
            return getFecHorIniActivInterv()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public java.util.Date getFecHorFinActivInterv() throws InvalidRequest{
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(     (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false),     __CenTibSapPsIpNetNew__.SESSION.get().getUser().getId());
}
    public boolean existsFecHorFinActivInterv(){
    try
    {
            return getFecHorFinActivInterv()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public java.util.Date getFecHorNonPrima() throws InvalidRequest{
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(     (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false),     __CenTibSapPsIpNetNew__.SESSION.get().getUser().getId());
}
    public boolean existsFecHorNonPrima(){
    try
    {
            return getFecHorNonPrima()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public java.util.Date getFecHorNonDopo() throws InvalidRequest{
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(     (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false),     __CenTibSapPsIpNetNew__.SESSION.get().getUser().getId());
}
    public boolean existsFecHorNonDopo(){
    try
    {
            return getFecHorNonDopo()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getEstadoUsuario() throws InvalidRequest{
            // EstadoUsuario at offset 14 is the first string after the date block.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false);
}
    public boolean existsEstadoUsuario(){
    try
    {
            return getEstadoUsuario()!=null;
    }
    catch(InvalidRequest ex)
    {
            return false;
}
}
    public String getIdMsg() throws InvalidRequest{
            // IdMsg is the sixteenth variable, so offset 15 is the highest one valid in this
            // structure.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false);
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
