/*
 * Describes the request for creating a new supply unit grouping. It consists of a root structure
 * with twelve simple fields plus two lists: one of supply unit identifiers that join the grouping
 * and one of report recipients. The root's protected constructor appends the simple fields before
 * the child structures and keeps each returned offset, and every getter reads by that offset plus
 * its position in the matching array. Entry types return some numeric fields as primitive long,
 * unboxing the value read, and return the rest boxed or as String. The public no-argument
 * constructors attach a nude arranger after all definitions are registered.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/* interface for INewAGRUSRequest */
 public interface INewAGRUSRequest extends Request, IValidable{

 
  /**
   * Accessors an implementation must supply; the nested root structure defines the same getter
   * names without being declared as implementing this interface.
   */
  public UsList getUsList() throws InvalidRequest;
  public DestinatariosList getDestinatariosList() throws InvalidRequest;
  public String getNombre() throws InvalidRequest;
  public String getEstado() throws InvalidRequest;
  public Long getTipo() throws InvalidRequest;
  public Long getSubtipo() throws InvalidRequest;
  public String getSubtipoDesc() throws InvalidRequest;
  public Long getCombustible() throws InvalidRequest;
  public Long getCdgMinimo() throws InvalidRequest;
  public Long getCdgMaximo() throws InvalidRequest;
  public Long getCodUnidadCdg() throws InvalidRequest;
  public String getCodTermEnCdg() throws InvalidRequest;
  public java.util.Date getFecAlta() throws InvalidRequest;
  public Long getCodEmpresa() throws InvalidRequest;

  public class __NewAGRUS__ extends ExchangeStructure {
          /**
           * Simple fields and child structures are registered through different calls and indexed
           * separately, so each kind keeps its own starting offset.
           */
          private int nInitialSimpleDefinition;
          private int nInitialComplexDefinition;

          protected __NewAGRUS__(String strName,
                  boolean bRepeatable, boolean bMandatory) {
              super(strName, bMandatory, bRepeatable);
              // Twelve slots, indices 0 to 11; getNombre reads offset+0 and getCodEmpresa reads
              // offset+11, so the order of this array is the contract for every getter below.
              ExchangeVariable[] exchangeVariables = new ExchangeVariable[12];
              exchangeVariables[0]=new ExchangeVariable_String("nombre","Nombre de la agrupacion de unidades de suministro",true);
              exchangeVariables[1]=new ExchangeVariable_String("estado","Codigo del estado",true);
              exchangeVariables[2]=new ExchangeVariable_Long("tipo","Codigo del tipo de combustible",true);
              exchangeVariables[3]=new ExchangeVariable_Long("subtipo","Codigo del subtipo de combustible",true);
              exchangeVariables[4]=new ExchangeVariable_String("subtipo_desc","Descripcion corta del subtipo de combustible",true);
              exchangeVariables[5]=new ExchangeVariable_Long("combustible","Codigo del combustible",true);
              // cdg_minimo, cdg_maximo and cod_term_en_cdg are built without the third argument of
              // true that the other root fields carry.
              exchangeVariables[6]=new ExchangeVariable_Long("cdg_minimo","");
              exchangeVariables[7]=new ExchangeVariable_Long("cdg_maximo","");
              exchangeVariables[8]=new ExchangeVariable_Long("cod_unidad_cdg","Codigo de la unidad",true);
              exchangeVariables[9]=new ExchangeVariable_String("cod_term_en_cdg","Termino configurado para la unidad");
              // The only date field of the root, at slot 10; getFecAlta casts it to
              // java.util.Date.
              exchangeVariables[10]=new ExchangeVariable_Date("fec_alta","Fecha de alta de la agrupación",true);
              exchangeVariables[11]=new ExchangeVariable_Long("cod_empresa","Codigo de la empresa a la que pertenece la agrupación",true);
              this.nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariables);
              // These are registered after the simple fields; the unit list becomes child offset+0
              // and the recipients list offset+1.
              ExchangeStructure[] exchangeStructures = {new INewAGRUSRequest.UsList(),new INewAGRUSRequest.DestinatariosList()};
              this.nInitialComplexDefinition = appendComplexDefinitions(exchangeStructures);
           }

           public __NewAGRUS__() {
              // Element name newAGR_US, the same name the result structure for this operation
              // uses.
              this("newAGR_US", false, false);
              writeArranger(new StructureArrangerNudeImpl(this));
           }

          public UsList getUsList() throws InvalidRequest {
              // Reads instance 0 of the first child, which in turn holds the repeated
              // unidad_suministro entries.
              return (INewAGRUSRequest.UsList) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
          }
           public DestinatariosList getDestinatariosList() throws InvalidRequest {
              // One slot after the unit list, matching its position in the registration array.
              return (INewAGRUSRequest.DestinatariosList) readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
           }
           public String getNombre() throws InvalidRequest {
               return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
           }
           public String getEstado() throws InvalidRequest {
               return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
           }
           public Long getTipo() throws InvalidRequest {
               return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
           }
           public Long getSubtipo() throws InvalidRequest {
               return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
           }
           public String getSubtipoDesc() throws InvalidRequest {
               return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
           }
           public Long getCombustible() throws InvalidRequest {
               return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
           }
           public Long getCdgMinimo() throws InvalidRequest {
               return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
           }
           public Long getCdgMaximo() throws InvalidRequest {
               return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
           }
           public Long getCodUnidadCdg() throws InvalidRequest {
               return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
           }
           public String getCodTermEnCdg() throws InvalidRequest {
               return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
           }
           public java.util.Date getFecAlta() throws InvalidRequest {
               return (java.util.Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
           }
           public Long getCodEmpresa() throws InvalidRequest {
               return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
           }

  }  


  public class UsList extends ExchangeStructure {
          private int nInitialComplexDefinition;

          protected UsList(String strName,
                  boolean bRepeatable, boolean bMandatory) {
              super(strName, bMandatory, bRepeatable);
              ExchangeStructure[] exchangeStructures = {new INewAGRUSRequest.UsList.UnidadSuministro()};
              this.nInitialComplexDefinition = appendComplexDefinitions(exchangeStructures);
           }

           public UsList() {
              this("us_list", false, false);
              writeArranger(new StructureArrangerNudeImpl(this));
           }

           /**
            * Number of units sent; valid indices for getUnidadSuministro run from 0 to this count
            * minus one.
            */
           public int getUnidadSuministroCount() throws InvalidRequest {
              return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
           }

           public UnidadSuministro getUnidadSuministro(int nIndex) throws InvalidRequest {
              return (INewAGRUSRequest.UsList.UnidadSuministro) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex);
           }

          public static class UnidadSuministro extends ExchangeStructure {
                 private int nInitialSimpleDefinition;

                 protected UnidadSuministro(String strName,
                         boolean bRepeatable, boolean bMandatory) {
                     super(strName, bMandatory, bRepeatable);
                     ExchangeVariable[] exchangeVariables = new ExchangeVariable[1];
                     // A single field, so each entry is just the identifier of one unit joining
                     // the grouping.
                     exchangeVariables[0]=new ExchangeVariable_Long("idUS","Codigo de la unidad de suministro que se une a la agrupación");
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariables);
                }

                public UnidadSuministro() {
                    // Passes repeatable false and mandatory true, which the superclass receives as
                    // true then false.
                    this("unidad_suministro", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                public long getIdUS() throws InvalidRequest {
                    // Passes true and unboxes to a primitive long; if the read returned null, the
                    // longValue call would throw NullPointerException instead of returning a
                    // value.
                    return  ((Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], true)).longValue();
                }


           }

  }  

  public class DestinatariosList extends ExchangeStructure {
          private int nInitialComplexDefinition;

          protected DestinatariosList(String strName,
                  boolean bRepeatable, boolean bMandatory) {
              super(strName, bMandatory, bRepeatable);
              ExchangeStructure[] exchangeStructures = {new INewAGRUSRequest.DestinatariosList.Destinatario()};
              this.nInitialComplexDefinition = appendComplexDefinitions(exchangeStructures);
           }

           public DestinatariosList() {
              this("destinatarios_list", false, false);
              writeArranger(new StructureArrangerNudeImpl(this));
           }

           /**
            * Count of recipient entries; the indexed getter below accepts 0 up to this value minus
            * one.
            */
           public int getDestinatarioCount() throws InvalidRequest {
              return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
           }

           public Destinatario getDestinatario(int nIndex) throws InvalidRequest {
              return (INewAGRUSRequest.DestinatariosList.Destinatario) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex);
           }

          public static class Destinatario extends ExchangeStructure {
                 private int nInitialSimpleDefinition;

                 protected Destinatario(String strName,
                         boolean bRepeatable, boolean bMandatory) {
                     super(strName, bMandatory, bRepeatable);
                     // Six fields; only direccion_destinatario carries the extra true argument.
                     ExchangeVariable[] exchangeVariables = new ExchangeVariable[6];
                     exchangeVariables[0]=new ExchangeVariable_Long("n_sumin_mail","Numero de destinatario");
                     exchangeVariables[1]=new ExchangeVariable_String("nombre_destinatario","Nombre del destinatario del informe");
                     exchangeVariables[2]=new ExchangeVariable_String("direccion_destinatario","Dirección de correo",true);
                     exchangeVariables[3]=new ExchangeVariable_Long("programacion","Informe de programacion");
                     exchangeVariables[4]=new ExchangeVariable_Long("nominacion","Informe de nominacion");
                     exchangeVariables[5]=new ExchangeVariable_Long("n_sumin","Suministrador");
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariables);
                }

                public Destinatario() {
                    this("destinatario", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Numeric fields here are returned as primitive long, read with true and unboxed,
                 * while the two String fields are returned as read with false.
                 */
                public long getNSuminMail() throws InvalidRequest {
                    return  ((Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], true)).longValue();
                }
                public String getNombreDestinatario() throws InvalidRequest {
                    return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                }
                /**
                 * Returned directly as a String from slot 2, so no unboxing takes place.
                 */
                public String getDireccionDestinatario() throws InvalidRequest {
                    return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                }
                /**
                 * Slot 3 matches the fourth variable registered above; a null read would fail at
                 * the unboxing step.
                 */
                public long getProgramacion() throws InvalidRequest {
                    return  ((Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], true)).longValue();
                }
                public long getNominacion() throws InvalidRequest {
                    return  ((Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], true)).longValue();
                }
                /**
                 * Last slot, index 5, of the six registered variables.
                 */
                public long getNSumin() throws InvalidRequest {
                    return  ((Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], true)).longValue();
                }


           }

  }  

}
