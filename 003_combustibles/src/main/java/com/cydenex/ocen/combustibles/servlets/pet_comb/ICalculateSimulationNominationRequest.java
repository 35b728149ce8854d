/*
 * Reads the input for calculating a nomination simulation. The input holds twenty-two simple
 * fields (identifiers, dates, CDG targets and limits, on/off switches with their values, the
 * strategy text and a formula code) plus a nested list of forecast consumptions.
 * __CalculateSimulationNomination__ appends the simple definitions and then one
 * ConsumosPrevistosList complex definition, keeping a separate base index for each.
 * ConsumosPrevistosList in turn holds a ConsumoPrevisto definition of a date and a value. Callers
 * reach the forecasts through getConsumosPrevistosList and iterate with getConsumoPrevistoCount
 * and getConsumoPrevisto(n).
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Methods returning long, int or boolean are backed by unboxing in the nested structure, so they
 * never return null. The Date, Double, String and Integer methods return the read object as is,
 * and that object can be null.
 */
public interface ICalculateSimulationNominationRequest extends Request, IValidable {

  /**
   * Returns the single list instance. Its entries are reached by count and index, not directly
   * from here.
   */
  ConsumosPrevistosList getConsumosPrevistosList() throws InvalidRequest;

  /**
   * Returns a primitive long, so a missing value cannot be expressed. The implementation unboxes
   * it and would throw NullPointerException on null.
   */
  long getNSimulacion() throws InvalidRequest;

  int getNPanel() throws InvalidRequest;

  Date getDateSimulation() throws InvalidRequest;
  
  Date getDateCorrect() throws InvalidRequest;

  long getNUnidadSumin() throws InvalidRequest;
  
  long getNAgrupacionSumin() throws InvalidRequest;

  Date getFecIniSim() throws InvalidRequest;

  Date getFecFinSim() throws InvalidRequest;

  Double getCdgObjetivo() throws InvalidRequest;

  Double getCdgMinObjetivo() throws InvalidRequest;
  
  Double getCmd() throws InvalidRequest;
  
  /**
   * Each of the four switches (cor_max_cdg, arg, banera, desact_banera) returns a primitive
   * boolean, while their companion values are nullable Double.
   */
  boolean getCorMaxCdgActivo() throws InvalidRequest;
  
  Double getCorMaxCdgValor() throws InvalidRequest;
  
  boolean getArgActivo() throws InvalidRequest;

  boolean getBaneraActivo() throws InvalidRequest;

  Double getBaneraValor() throws InvalidRequest;

  boolean getDesactBaneraActivo() throws InvalidRequest;

  Double getDesactBaneraValor() throws InvalidRequest;

  String getEstrategiaNom() throws InvalidRequest;

  /**
   * Returns Integer rather than int. cod_formula is read with false and left boxed, whereas
   * n_panel, also an ExchangeVariable_Int, is unboxed.
   */
  Integer getCodFormula() throws InvalidRequest;

  Double getCdgMax() throws InvalidRequest;

  Double getCdgInicial() throws InvalidRequest;

  /**
   * Holds no simple fields, only one complex definition, a ConsumoPrevisto, whose instances are
   * the forecast consumptions.
   */
  static class ConsumosPrevistosList extends ExchangeStructure {
    /**
     * Base index from appendComplexDefinitions. Offset 0 is the ConsumoPrevisto definition.
     */
    private int nInitialComplexDefinition;

    protected ConsumosPrevistosList(String strName, boolean bRepeatable,
        boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure aComplexDefinitions[] = new ExchangeStructure[] {
          new ConsumosPrevistosList.ConsumoPrevisto() };
      nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
    }

    public ConsumosPrevistosList() {
      this("consumos_previstos_list", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Looks up the ConsumoPrevisto definition through readFinalStructureForRead and returns its
     * instance count. Use this count as the loop bound for getConsumoPrevisto.
     */
    public int getConsumoPrevistoCount() throws InvalidRequest {
      return this
          .readFinalStructureForRead(this.nInitialComplexDefinition + 0)
          .readInstanceCount();
    }

    /**
     * n is the instance index passed to readInstance. The result is cast to ConsumoPrevisto, the
     * only type among this list's complex definitions.
     */
    public ConsumosPrevistosList.ConsumoPrevisto getConsumoPrevisto(int n)
        throws InvalidRequest {
      return (ConsumosPrevistosList.ConsumoPrevisto) this
          .readFinalStructureForRead(this.nInitialComplexDefinition + 0)
          .readInstance(n);
    }

    /**
     * One forecast consumption, with the date at offset 0 and a Double value at offset 1. Only the
     * date definition receives the third constructor argument true.
     */
    public static class ConsumoPrevisto extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected ConsumoPrevisto(String strName, boolean bRepeatable,
          boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable aSimpleDefinitions[] = new ExchangeVariable[] {
            new ExchangeVariable_Date("fecha",
                "Fecha del consumo previsto", true),
            new ExchangeVariable_Double("valor",
                "Valor del consumo previsto") };
        nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
      }

      public ConsumoPrevisto() {
        // Passes bRepeatable false and bMandatory true, going by this class's parameter names. The
        // list's own default constructor passes false for both.
        this("consumo_previsto", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Date getFecha() throws InvalidRequest {
        return (Date) this
            .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
      }

      /**
       * Returned boxed, so a null read is passed through unchanged. Callers that do arithmetic on
       * the value must check for null first.
       */
      public Double getValor() throws InvalidRequest {
        return (Double) this
            .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
      }

    }

  }

  /**
   * The root structure of the request. It is the only class here that defines both simple fields
   * and a complex child.
   */
  static class __CalculateSimulationNomination__ extends ExchangeStructure {

    /**
     * Simple fields sit at this base plus 0 to 21. The consumption list uses its own base, kept in
     * the next field, at offset 0.
     */
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected __CalculateSimulationNomination__(String strName,
        boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Twenty-two entries, where position equals getter offset. With a base of 0,
      // getNAgrupacionSumin reads simpleDefinitions[5], the sixth entry n_agrupacion_sumin, and
      // getCdgInicial reads [21], the last. Inserting an entry shifts the offset of every later
      // getter.
      ExchangeVariable aSimpleDefinitions[] = new ExchangeVariable[] {
          new ExchangeVariable_Long("n_simulacion",
              "Identificativo de la simulacion a calcular"),
          new ExchangeVariable_Int("n_panel",
              "Identificativo del panel que llama al proceso"),
          new ExchangeVariable_Date("date_simulation",
              "Fecha para la cual se quiere el resultado de la simulaci\u00f3n"),
          new ExchangeVariable_Date("date_correct",
                    "Fecha para la cual se quiere el resultado de la simulaci\u00f3n"),
          new ExchangeVariable_Long("n_unidad_sumin", "n_unidad_suministro"),
          new ExchangeVariable_Long("n_agrupacion_sumin",
              "Id. Agrupaci\u00f3n de Unidades de Suministro"),
          new ExchangeVariable_Date("fec_ini_sim",
              "Fecha de inicio de la simulaci\u00f3n"),
          new ExchangeVariable_Date("fec_fin_sim",
              "Fecha de inicio de la simulaci\u00f3n"),
          new ExchangeVariable_Double("cdg_objetivo",
              "CDG objetivo fecha final"),
          new ExchangeVariable_Double("cdg_min_objetivo",
              "CDG objetivo m\u00ednimo fecha final"),
          new ExchangeVariable_Double("cmd",
              "CMD"),
          new ExchangeVariable_Boolean("cor_max_cdg_activo",
              "Activaci\u00f3n MAX CDG"),
          new ExchangeVariable_Double("cor_max_cdg_valor",
              "Correcci\u00f3n m\u00e1xima Valor"),
          new ExchangeVariable_Boolean("arg_activo",
              "Activaci\u00f3n Ascenso R\u00e1pido Gratis"),
          new ExchangeVariable_Boolean("banera_activo",
              "Activaci\u00f3n ba\u00f1era"),
          new ExchangeVariable_Double("banera_valor", "L\u00edmite ba\u00f1era"),
          new ExchangeVariable_Boolean("desact_banera_activo",
              "Desactivaci\u00f3n ba\u00f1era"),
          new ExchangeVariable_Double("desact_banera_valor",
              "Valor desactivaci\u00f3n autom\u00e1tica ba\u00f1era"),
          new ExchangeVariable_String("estrategia_nom",
              "Descripci\u00f3n de la estrategia de nominaci\u00f3n"),
          new ExchangeVariable_Int("cod_formula",
              "C\u00f3digo de la f\u00f3rmula para c\u00e1lculo del CDG"),
          new ExchangeVariable_Double("cdg_max",
              "CDG M\u00e1ximo"),
          new ExchangeVariable_Double("cdg_inicial",
              "CDG Inicial") };
      nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
      // The complex list is appended after the simple fields, and appendComplexDefinitions returns
      // its own base, independent of the simple one.
      ExchangeStructure aComplexDefinitions[] = new ExchangeStructure[] { new ConsumosPrevistosList() };
      nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
    }

    public __CalculateSimulationNomination__() {
      this("calculateSimulationNomination", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public ConsumosPrevistosList getConsumosPrevistosList()
        throws InvalidRequest {
      // readInstance(0) returns only the first occurrence of the list structure.
      return (ConsumosPrevistosList) this
          .readFinalStructureForRead(this.nInitialComplexDefinition + 0)
          .readInstance(0);
    }

    public long getNSimulacion() throws InvalidRequest {
      // Every getter that passes true unboxes its result, and every getter passing false keeps it
      // boxed. Here longValue on a null read would raise NullPointerException, so this getter
      // requires a value.
      return ((Long) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
              true)).longValue();
    }

    public int getNPanel() throws InvalidRequest {
      // n_panel is an ExchangeVariable_Int, so the value is cast to Integer, not Long, before
      // intValue.
      return ((Integer) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
              true)).intValue();
    }

    public Date getDateSimulation() throws InvalidRequest {
      return (Date) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
    }
    
    public Date getDateCorrect() throws InvalidRequest {
        return (Date) this
            .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
      }

    public long getNUnidadSumin() throws InvalidRequest {
      return ((Long) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
              true)).longValue();
    }

    public long getNAgrupacionSumin() throws InvalidRequest {
      return ((Long) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5],
              true)).longValue();
    }

    public Date getFecIniSim() throws InvalidRequest {
      return (Date) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
    }

    public Date getFecFinSim() throws InvalidRequest {
      return (Date) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
    }

    public Double getCdgObjetivo() throws InvalidRequest {
      return (Double) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
    }

    public Double getCdgMinObjetivo() throws InvalidRequest {
      return (Double) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
    }

    public Double getCmd() throws InvalidRequest {
      return (Double) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
    }
    
    public boolean getCorMaxCdgActivo() throws InvalidRequest {
      // Offset 11 is cor_max_cdg_activo. Its Boolean is unboxed, so a null read fails, whereas the
      // paired value at offset 12 is returned as a Double that may be null.
      return ((Boolean) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], true)).booleanValue();
    }
    
    public Double getCorMaxCdgValor() throws InvalidRequest {
        return (Double) this
            .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
      }
    
    public boolean getArgActivo() throws InvalidRequest {
        return ((Boolean) this
            .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], true)).booleanValue();
      }

    public boolean getBaneraActivo() throws InvalidRequest {
      return ((Boolean) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], true)).booleanValue();
    }

    public Double getBaneraValor() throws InvalidRequest {
      return (Double) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 15], false);
    }

    public boolean getDesactBaneraActivo() throws InvalidRequest {
      return ((Boolean) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 16], true)).booleanValue();
    }

    public Double getDesactBaneraValor() throws InvalidRequest {
      return (Double) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 17], false);
    }

    public String getEstrategiaNom() throws InvalidRequest {
      return (String) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 18], false);
    }

    public Integer getCodFormula() throws InvalidRequest {
      // Casts to Integer because cod_formula is an ExchangeVariable_Int. Unlike getNPanel, it
      // passes false and keeps the boxed type.
      return (Integer) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 19], false);
    }

    public Double getCdgMax() throws InvalidRequest {
      return (Double) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 20], false);
    }

    public Double getCdgInicial() throws InvalidRequest {
      // Offset 21 is the last simple definition. A field appended after it would take offset 22.
      return (Double) this
          .readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 21], false);
    }

  }

}
