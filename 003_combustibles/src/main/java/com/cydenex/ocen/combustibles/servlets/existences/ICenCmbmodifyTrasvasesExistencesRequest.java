/*
 * Defines the request message for modifying a transfer between storage elements. The interface
 * lists twelve typed getters, and the nested structure class declares the twelve matching exchange
 * variables and reads each one back by its position. The constructor appends the definitions in a
 * fixed order and keeps the base index that comes back. Every getter reads simpleDefinitions at
 * that base plus its own offset, so the array order, the offsets and the casts must stay in step.
 * Adding or reordering a variable means renumbering every getter that follows it.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 *
 * <p>Title: ICenCmbmodifyTrasvasesExistencesRequest </p>
 *
 * <p>Description: Interfaz que define el request XML del servlet
 * CenCmbmodifyTrasvasesExistences,</p>
 *
 */


public interface ICenCmbmodifyTrasvasesExistencesRequest extends Request, IValidable {


  /**
   * @return Devuelve el mode.
   */
  public String getMode() throws InvalidRequest ;

  /**
   * @return Devuelve el atributo almacen.
   */
  public Long getAlmacen() throws InvalidRequest ;
  /**
   * @return Devuelve el atributo Cod_Elem_Almac_Origen.
   */
  public Long getCodElemAlmacOrigen() throws InvalidRequest ;
  /**
   * @return Devuelve el atributo fecha registro.
   */
  public Date   getFecRegistro() throws InvalidRequest ;
  /**
   * @return Devuelve el atributo Cod_Elem_Almac_Destino.
   */
  public Long getCodElemAlmacDestino() throws InvalidRequest ;
  /**
   * @return Devuelve el atributo Cantidad_Trasv.
   */
  public Double getCantidadTrasv() throws InvalidRequest ;
  /**
   * @return Devuelve el atributo Exist_Origen.
   */
  public Double getExistOrigen() throws InvalidRequest ;
  /**
   * @return Devuelve el atributo Exist_Destino.
   */
  public Double getExistDestino() throws InvalidRequest ;
  /**
   * @return Devuelve el atributo CodUnidadExist.
   */
  public Long getCodUnidadExist() throws InvalidRequest ;
  /**
   * @return Devuelve el atributo CodTermEnCon.
   */
  public String getCodTermEnCon() throws InvalidRequest ;
  /**
   * @return Devuelve el atributo Fecha_Trasv.
   */
  public Date   getFechaTrasv() throws InvalidRequest ;
  /**
   * @return Devuelve el atributo nExistTrasvase.
   */
  public Long getNExistTrasvase() throws InvalidRequest ;
  
  /**
   *
   *
   * <p>Title: __CenCmbmodifyTrasvasesExistences__ </p>
   *
   * <p>Description: Clase que genera la estructura simple necesaria para definir
   * un servlet del tipo CenCmbmodifyTrasvasesExistences </p>
   *
   */

  public static class __CenCmbmodifyTrasvasesExistences__ extends ExchangeStructure {

    /**
     * Base index returned by appendSimpleDefinitions; the getters add offsets 0 to 11 to it rather
     * than assuming the definitions start at zero.
     */
    private int nInitialSimpleDefinition ;



    protected __CenCmbmodifyTrasvasesExistences__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable) ;
      // A variable's position in this array is the offset its getter uses. For example,
      // Cantidad_Trasv is the sixth entry, so getCantidadTrasv reads base+5. Ten entries pass true
      // as a third argument, while CodTermEnCon and NExistTrasvase use the two-argument
      // constructor and are built without it.
      ExchangeVariable tmparrsimpleDefinitions[]= {
         new ExchangeVariable_String("Mode","Mode It specifies the type of operation", true),
         new ExchangeVariable_Long("Almacen", "storage selected", true),
         new ExchangeVariable_Long("Cod_Elem_Almac_Origen", "Element of storage origin", true),
         new ExchangeVariable_Date("Fec_Registro","Date registry of the existence", true),
         new ExchangeVariable_Long("Cod_Elem_Almac_Destino","Element of storage destiny", true),
         new ExchangeVariable_Double("Cantidad_Trasv", "Quantity of Trasvase", true),
         new ExchangeVariable_Double("Exist_Origen", "Existences origin", true),
         new ExchangeVariable_Double("Exist_Destino", "Existences destiny", true),
         new ExchangeVariable_Long("CodUnidadExist", "unidad de existencias", true),
         new ExchangeVariable_String("CodTermEnCon","campo Cod_term_en_con de la tabla entregas"),
         new ExchangeVariable_Date("Fecha_Trasv", "Date of Trasvase", true),
         new ExchangeVariable_Long("NExistTrasvase", "code of register")
      };
      nInitialSimpleDefinition=appendSimpleDefinitions(tmparrsimpleDefinitions) ;
    }

    /**
     * The public constructor fixes the element name and passes false for both flags. Java requires
     * the delegating this(...) call to come first, so the arranger can only be attached after it
     * returns, and the definitions already exist when StructureArrangerNudeImpl receives this.
     */
    public __CenCmbmodifyTrasvasesExistences__() {
      this("CenCmbmodifyTrasvasesExistences",false,false) ;
      writeArranger(new StructureArrangerNudeImpl(this)) ;
    }

        /**
         * Each getter casts the value read at its offset to the Java type of the ExchangeVariable
         * subtype declared at that position: String for the two ExchangeVariable_String entries,
         * and Long, Date or Double elsewhere. If a definition's type changes, the cast in its
         * getter must change with it. Every getter in this class passes the same false argument.
         */
        public String getMode() throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false) ;
        }
        public Long getAlmacen() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false) ;
        }
        public Long getCodElemAlmacOrigen() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false) ;
        }
        public Date getFecRegistro() throws InvalidRequest
        {
            return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false) ;
        }

        public Long getCodElemAlmacDestino() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false) ;
        }
        public Double getCantidadTrasv() throws InvalidRequest
        {
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false) ;
        }
        public Double getExistOrigen() throws InvalidRequest
        {
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false) ;
        }
        public Double getExistDestino() throws InvalidRequest
        {
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false) ;
        }

        public Long getCodUnidadExist() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false) ;
        }
        /**
         * Offset 9 is CodTermEnCon, one of the two entries declared without the third constructor
         * argument.
         */
        public String getCodTermEnCon() throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false) ;
        }
        public Date getFechaTrasv() throws InvalidRequest
        {
            return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false) ;
        }
        /**
         * Offset 11 is the last entry of the array, so a variable appended at the end of the array
         * would take offset 12.
         */
        public Long getNExistTrasvase() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false) ;
        }


    }
}
