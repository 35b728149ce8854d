package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interfaz de petici&#243;n para la <code>Request</code> <i>CenMan_em_tareasDelete</i> de la <b>Transacci&#243;n</b>: <i>CenMan_em_tareasDelete</i>.
 * La interfaz <code>ICenManEmTareasDeleteRequest</code> est&#225; dise&#241;ada para:
 * <ul>
 * 	<li>Encapsular la entrada de datos de <b>Transacciones</b> a invocar desde el bus TransactionTalk&#8482;.
 * 	<li>Ser implementado por la clase que genera <b>TransactionTalk Professional Edition&#8482;</b>, <i>CenManEmTareasDeleteRequest</i>.
 * </ul>
 *
 *
 */
public interface ICenManEmTareasDeleteRequest extends Request, IValidable
{
/**
 *
 * Devuelve el n&#250;mero de instancias de la lista compleja declarada.
 *
 * @return Tama&#241;o de la lista compleja
 */
public abstract int getCenmanEmTareasCount() throws InvalidRequest;
/**
 *
 * Obtiene la instancia de la lista compleja situada en la <code>position</code> suministrada. Si 
 * <code>position</code> no se encuentra entre 0 y el n&#250;mero de instancias de la lista compleja 
 * se traducir&#225; en la excepci&#243;n <code>InvalidRequest</code>.
 * @param Posici&#243;n de la instancia que queremos obtener, de entre 0 y el n&#250;mero de instancias de la lista compleja.
 * @return Instancia demandada
 */
public abstract CenmanEmTareas getCenmanEmTareas(int nposition) throws InvalidRequest;
/**
  * Estructura de definici&#243;n de la <code>Request</code> de <b>TransactionTalk&#8482;.</b> <i>CenMan_em_tareasDelete</i><br>
  * <br>
  * <b>Nombre:</b><br>
  * <i>CenMan_em_tareasDelete</i><br>
  * <br>
  * <b>Descripci&#243;n:</b><br>
  * <i>Borrado de una o mas unidades em_tareas</i><br>
  * <br>
  * <b>Host Address:</b><br>
  * <i>127.0.0.1</i><br>
  * <br>
  * <b>Variables:</b><br>
  * <table border="0" width="80%">
  * <tr><td><b>Nombre</b></td><td><b>Tipo</b></td></tr>
  * </table>
  * <br>
  *
  */
class __CenManEmTareasDelete__ extends ExchangeStructure
{
      /**
       *
       * &Iacute;ndice de la estructura compleja <i>cenman_em_tareas</i> en la estructura padre.
       *
       */
      private  int nInitialComplexDefinition;
      /**
       *
       * Constructor de clase.
       *
       */
      protected __CenManEmTareasDelete__( String strName , boolean bRepeatable , boolean bMandatory )
      {
        // Passes the flags as name, mandatory, repeatable, which is crossed from this
        // constructor's own parameter order. The ExchangeStructure3 subclasses in this package
        // pass them uncrossed, so match the base class when copying this call.
        super( strName , bMandatory , bRepeatable );
        /*
         * Declaraci&oacute;n de la estructura compleja <i>cenman_em_tareas</i> en la estructura padre.
         * Y posicionamiento de la primera ext&eacute;nsion de la lista de definiciones complejas.
         *
         */
        ExchangeStructure structures[] = {
          new CenmanEmTareas() };

       // Keeps the index at which structures[] was appended. Each accessor adds the structure's
       // position in that array, so cenman_em_tareas is always at +0.
       nInitialComplexDefinition = appendComplexDefinitions( structures );
     }
      /**
       *
       * Constructor de clase.
       *
       */
      public __CenManEmTareasDelete__()
      {
        // Root of the request. Both flags are false, so by this constructor's parameter order it
        // is neither repeatable nor mandatory.
        this( "CenMan_em_tareasDelete" , false , false );
        // Runs only after the delegated constructor has appended every definition. The protected
        // constructor never sets an arranger itself.
        writeArranger( new StructureArrangerNudeImpl( this ) );
      }
        
/**
 *
 * Devuelve el n&#250;mero de instancias de la lista compleja <i>cenman_em_tareas</i>.
 *
 */
public int getCenmanEmTareasCount() throws InvalidRequest
{
    // Offset +0 must stay in step with the single entry of structures[] in the constructor.
    return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}
/**
 *
 * Obtiene la instancia de la lista compleja <i>cenman_em_tareas</i> situada en la <code>position</code>
 * suministrada. Si la <code>position</code> no se encuentra entre 0 y el n&#250;mero de instancias de la lista
 * se traducir&#225; en la excepci&#243;n <code>InvalidRequest</code>.
 *
 */
public CenmanEmTareas getCenmanEmTareas( int nposition ) throws InvalidRequest
{
    // The cast holds because only a CenmanEmTareas is appended at this offset. Per the interface
    // contract, a position outside the list raises InvalidRequest.
    return ( CenmanEmTareas )readFinalStructureForRead( nInitialComplexDefinition + 0 ).
      readInstance( nposition );
}
        
   }
  /**
    * Estructura de definici&#243;n de la lista compleja <i>cenman_em_tareas</i> en la <b>Transacci&#243;n</b> <i>CenMan_em_tareasDelete</i>.<br>
    * <br>
    * <b>Variables:</b>
    *  <table border="0" width="80%">
    *  <tr><td><b>Referencias Input</b></td><td><b>ID_TAREA</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>long</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Identificador Tarea</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>true</td></tr>
    *  <tr><td></td></tr>
    *  <tr><td><b>Referencias Input</b></td><td><b>OPTIMIST_LOCK</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>long</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Control Concurrencia</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>true</td></tr>
    *  </table><br>
    *
    */
   class CenmanEmTareas extends ExchangeStructure
    {
      /**
       *
       * &Iacute;ndice de las definiciones simples en la estructura.
       *
       */
      private int nInitialSimpleDefinition;
      /**
       *
       * Constructor de clase.
       *
       */
      protected CenmanEmTareas( String strName , boolean bRepeatable , boolean bMandatory )
      {
        // The flags are crossed here as well: name, mandatory, repeatable.
        super( strName , bMandatory , bRepeatable );
        /*
         * Definici&oacute;n simple <i>ID_TAREA</i>.
         *
         */
        ExchangeVariable variables[] = {
          new ExchangeVariable_Long( "id_tarea" , "ID_TAREA" , true ) ,
          /*
           * Definici&oacute;n simple <i>OPTIMIST_LOCK</i>.
           *
           */
          new ExchangeVariable_Long( "optimist_lock" , "OPTIMIST_LOCK" , true ) };

        // id_tarea sits at +0 and optimist_lock at +1, in array order. The getters below hard-code
        // these offsets.
        nInitialSimpleDefinition = appendSimpleDefinitions( variables );
      }
      /**
       *
       * Constructor de clase.
       *
       */
      public CenmanEmTareas()
      {
        // By this constructor's parameter order the list is not repeatable and is mandatory.
        this( "cenman_em_tareas" , false , true );
        writeArranger( new StructureArrangerNudeImpl( this ) );
      }
                
/**
 *
 * Identificador Tarea
 * Obliatorio: true
 *
 */
public java.lang.Long getIdTarea() throws InvalidRequest
{
  // Offset +0 is id_tarea, declared as ExchangeVariable_Long, so the cast to Long matches it.
  return ( java.lang.Long )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0] , false );
}
/**
 *
 * Control Concurrencia
 * Obliatorio: true
 *
 */
public java.lang.Long getOptimistLock() throws InvalidRequest
{
  // Offset +1 is optimist_lock. Swapping the two array entries would make this return id_tarea.
  return ( java.lang.Long )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1] , false );
}

}

}
