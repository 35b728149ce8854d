/*
 * Describes the request message for category pricing. A root holds one SCatPricGlobal, which
 * carries seven scalar fields and one SCatHorasGlobal; that container holds a list of CatHoras
 * entries, each with an hour type and a price. A caller reaches SCatPricGlobal through the root
 * and reads its scalars. It then walks the CatHoras list through SCatHorasGlobal, using its count
 * and its indexed getter. Every getter reads at a fixed offset from the position returned when its
 * definitions were registered.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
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
 *  This interface defines the "cenman_em_sCatPric" structure.
 */
public interface ICenmanEmSCatPricRequest extends Request, IValidable {

  /**
   * From a request it allows to reach a "SCatPricGlobal" structure instance present in that request.
   */
  SCatPricGlobal getSCatPricGlobal() throws InvalidRequest;

  /**
   * This class defines the "cenman_em_sCatPric" structure
   */
  class __CenmanEmSCatPric__ extends ExchangeStructure {

    private int nInitialComplexDefinition;

    protected __CenmanEmSCatPric__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      int nIndex;
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
      nIndex = -1;
      nIndex++; complexDefinitions[nIndex] = new SCatPricGlobal();
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenmanEmSCatPric__() {
      this("cenman_em_sCatPric", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    public SCatPricGlobal getSCatPricGlobal() throws InvalidRequest {
      return (SCatPricGlobal)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

  }

  /**
   * This class defines the "sCatPricGlobal" structure
   */
  class SCatPricGlobal extends ExchangeStructure {

    /**
     * SCatPricGlobal registers both scalar and child definitions, so it keeps two separate base
     * positions. The scalar getters add their offsets to this one, and getSCatHorasGlobal uses the
     * one below.
     */
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    /**
     * Scalar definitions are appended before the child definition. The two arrays are separate
     * locals and nIndex is reset to -1 between them, so each set starts at offset 0.
     */
    protected SCatPricGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      int nIndex;
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[7];
      nIndex = -1;
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_String("cod_categoria", "COD_CATEGORIA", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Long("camb_imp", "CAMB_IMP", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Boolean("actualizar_am", "ACTUALIZAR_AM", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Boolean("actualizar_ot", "ACTUALIZAR_OT", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Boolean("actualizar_ot_prev", "ACTUALIZAR_OT_PREV", true);
      // Both Date fields use the two-argument constructor; getFecInicioOt and getFecFinOt read
      // them back as java.util.Date.
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Date("fec_inicio_ot", "");
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Date("fec_fin_ot", "");
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
      nIndex = -1;
      nIndex++; complexDefinitions[nIndex] = new SCatHorasGlobal();
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public SCatPricGlobal() {
      this("sCatPricGlobal", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Returns instance 0 of the child definition, the first SCatHorasGlobal in the request.
     */
    public SCatHorasGlobal getSCatHorasGlobal() throws InvalidRequest {
      return (SCatHorasGlobal)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

    public String getCodCategoria() throws InvalidRequest {
      return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
    }

    public Long getCambImp() throws InvalidRequest {
      return (Long)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
    }

    public Boolean getActualizarAm() throws InvalidRequest {
      return (Boolean)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
    }

    public Boolean getActualizarOt() throws InvalidRequest {
      return (Boolean)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
    }

    public Boolean getActualizarOtPrev() throws InvalidRequest {
      return (Boolean)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
    }

    public Date getFecInicioOt() throws InvalidRequest {
      return (Date)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
    }

    public Date getFecFinOt() throws InvalidRequest {
      return (Date)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
    }


    /**
     * Container whose only child definition is the CatHoras list.
     */
    public static class SCatHorasGlobal extends ExchangeStructure {

      private int nInitialComplexDefinition;

      protected SCatHorasGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        int nIndex;
        ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
        nIndex = -1;
        nIndex++; complexDefinitions[nIndex] = new CatHoras();
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public SCatHorasGlobal() {
        this("sCatHorasGlobal", false, false);
        this.writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Returns the number of CatHoras instances in the request. A loop from 0 while below this
       * count visits each entry through getCatHoras, for example indexes 0, 1 and 2 for a count of
       * 3.
       */
      public int getCatHorasCount() throws InvalidRequest {
        return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
      }

      /**
       * Reads the instance at nIndex and casts it to CatHoras.
       */
      public CatHoras getCatHoras(int nIndex) throws InvalidRequest {
        return (CatHoras)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
      }


      public static class CatHoras extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected CatHoras(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
          int nIndex;
          // Two entries: tipo_hora at offset 0 and imp_hora at offset 1, the latter built with the
          // two-argument constructor.
          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
          nIndex = -1;
          nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_String("tipo_hora", "TIPO_HORA", true);
          nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Double("imp_hora", "IMP_HORA");
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CatHoras() {
          // Uses the name cat_horas with repeatable false and mandatory true; these are forwarded
          // to the superclass in mandatory-then-repeatable order.
          this("cat_horas", false, true);
          this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public String getTipoHora() throws InvalidRequest {
          return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
        }

        public Double getImpHora() throws InvalidRequest {
          return (Double)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
        }

      }

    }

  }

}
