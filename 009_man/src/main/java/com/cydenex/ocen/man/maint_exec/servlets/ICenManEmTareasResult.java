package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interfaz de petici&#243;n para la <code>Result</code> <i>CenMan_em_tareas</i> de la <b>Transacci&#243;n</b>: <i>CenMan_em_tareasDelete</i>.
 * La interfaz <code>ICenManEmTareasResult</code> est&#225; dise&#241;ada para:
 * <ul>
 * 	<li>Encapsular la entrada de datos de <b>Transacciones</b> a invocar desde el bus TransactionTalk&#8482;.
 * 	<li>Ser implementado por la clase que genera <b>TransactionTalk Professional Edition&#8482;</b>, <i>CenManEmTareasResult</i>.
 * </ul>
 *
 *
 */
public interface ICenManEmTareasResult extends Result, IValidable
{
/**
 *
 * Incluye una nueva instancia de la lista compleja.
 *
 * @param La instancia que se desea incluir en la lista compleja.
 */
public abstract void addCenmanEmTareas( CenmanEmTareas cenmanemtareas ) throws InvalidResult;
/**
  * Estructura de definici&#243;n de la <code>Result</code> de <b>TransactionTalk&#8482;.</b> <i>CenMan_em_tareas</i><br>
  * <br>
  * <b>Nombre:</b><br>
  * <i>CenMan_em_tareas</i><br>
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
class __CenManEmTareas__ extends ExchangeStructure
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
      protected __CenManEmTareas__( String strName , boolean bRepeatable , boolean bMandatory )
      {
        // Passes the flags crossed, as name, mandatory, repeatable, like the other
        // ExchangeStructure subclasses.
        super( strName , bMandatory , bRepeatable );
        /*
         * Declaraci&oacute;n de la estructura compleja <i>cenman_em_tareas</i> en la estructura padre.
         * Y posicionamiento de la primera ext&eacute;nsion de la lista de definiciones complejas.
         *
         */
        ExchangeStructure structures[] = {
          new CenmanEmTareas() };

       // Base index for the nested list. The add method uses it with offset +0.
       nInitialComplexDefinition = appendComplexDefinitions( structures );
     }
      /**
       *
       * Constructor de clase.
       *
       */
      public __CenManEmTareas__()
      {
        // Root result, which is neither repeatable nor mandatory.
        this( "CenMan_em_tareas" , false , false );
        // Set only after the delegated constructor has appended the list definition.
        writeArranger( new StructureArrangerNudeImpl( this ) );
      }
        
/**
 *
 * Incluye una nueva instancia de la lista compleja <i>cenman_em_tareas</i>.
 *
 * La instancia que se desea incluir en la lista compleja.
 */
public void addCenmanEmTareas( CenmanEmTareas cenmanemtareas ) throws InvalidResult
{
     // The add comes before the update, so updateComplexStructure receives the definition already
     // holding the new instance.
     complexDefinitions[nInitialComplexDefinition + 0].addInstance( cenmanemtareas );
     updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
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
        // The flags are crossed here as well.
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

        // id_tarea is at +0 and optimist_lock at +1. Both setters below hard-code these offsets.
        nInitialSimpleDefinition = appendSimpleDefinitions( variables );
      }
      /**
       *
       * Constructor de clase.
       *
       */
      public CenmanEmTareas()
      {
        // By this constructor's parameter order the list is not repeatable and is mandatory,
        // matching the Delete request's list.
        this( "cenman_em_tareas" , false , true );
        writeArranger( new StructureArrangerNudeImpl( this ) );
      }
                
/**
 *
 * Identificador Tarea
 * Obliatorio: true
 *
 */
public void setIdTarea( java.lang.Long id_tarea ) throws InvalidResult
{
  // Write and update both target offset +0, id_tarea. They must name the same definition.
  writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0] , id_tarea );
  updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
}
/**
 *
 * Control Concurrencia
 * Obliatorio: true
 *
 */
public void setOptimistLock( java.lang.Long optimist_lock ) throws InvalidResult
{
  // Offset +1 is optimist_lock. Using +0 here would overwrite id_tarea instead.
  writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1] , optimist_lock );
  updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
}

}

}
