/*
 * Describes the graph options carried by a request as a tree of exchange structures. A root
 * wrapper holds one GraphOptions block, which has six scalar fields and five child blocks, three
 * of them lists of repeatable entries. Each protected constructor appends its field or child
 * definitions and keeps the base index that the append returns, and the public constructor then
 * writes a StructureArrangerNudeImpl for the structure. Every getter adds a fixed offset to that
 * base index, so each offset must match the position of its entry in the constructor's array. List
 * blocks expose a count plus an indexed getter.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request que contiene los parametros para la generación de un gráfico 
 */

public interface ICenBdmGraphOptionsRequest extends Request, IValidable
{
  /**
   * Entry point to the options tree; __CenBdmGraphOptions__ below has a method with this signature
   * that reads instance 0 of its only child.
   */
  public GraphOptions getGraphOptions() throws InvalidRequest;

  /**
   * Root structure named CenBdmGraphOptions whose only child definition is GraphOptions, which
   * therefore sits at offset 0 from the stored base index.
   */
  public class __CenBdmGraphOptions__ extends ExchangeStructure
  {
    /**
     * Index returned by appendComplexDefinitions for the first child appended here; getters add
     * their offset to it rather than using a fixed position.
     */
    private int nInitialComplexDefinition;
    protected __CenBdmGraphOptions__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] exchangestructureComplexDefinitions={
        new GraphOptions()};
      // The append must run in the constructor, before any getter, because every getter indexes
      // from the value stored here.
      nInitialComplexDefinition=appendComplexDefinitions(exchangestructureComplexDefinitions);
    }

    public __CenBdmGraphOptions__()
    {
      this("CenBdmGraphOptions", false, false);
		  // Only the public constructor writes the arranger; the protected one just builds
		  // definitions, so a subclass that calls it directly gets no arranger unless it writes
		  // one itself.
		  writeArranger(new StructureArrangerNudeImpl(this));
    }

    public GraphOptions getGraphOptions() throws InvalidRequest
    {
      // Reads instance 0 of the GraphOptions definition, so only the first block is returned.
      return (GraphOptions)((GraphOptions)(readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(0));
    }
  }

  public class GraphOptions extends ExchangeStructure
  {
    /**
     * Base indexes for the scalar fields and the child blocks are separate counters, so offset 0
     * means tipo_grafico for one and Titulo for the other.
     */
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    protected GraphOptions(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      // Getters read by position: getFormato uses base+5, the sixth entry "formato", so inserting
      // a field before it would make getFormato return the new field instead.
      ExchangeVariable[] exchangevariableSimpleDefinitions={
        new ExchangeVariable_String("tipo_grafico", "", true)
        ,new ExchangeVariable_String("color_fondo_grafico", "Codigo del color de fondo del grafico")
        ,new ExchangeVariable_String("color_fondo_plot", "Codigo del color de fondo del plot")
        ,new ExchangeVariable_Long("antialising", "Si se usa antialiasing o no")
        ,new ExchangeVariable_Long("cuadricula", "Si se muestra cuadricula o no")
        ,new ExchangeVariable_String("formato", "Formato de la imagen generada")};
      nInitialSimpleDefinition=appendSimpleDefinitions(exchangevariableSimpleDefinitions);
      // This order fixes the offsets used by getTitulo (0), getSubtitulos (1), getEscalaDominio
      // (2), getEscalasValores (3) and getSeries (4).
      ExchangeStructure[] exchangestructureComplexDefinitions={
        new Titulo()
        ,new Subtitulos()
        ,new EscalaDominio()
        ,new EscalasValores()
        ,new Series()};
      nInitialComplexDefinition=appendComplexDefinitions(exchangestructureComplexDefinitions);
    }

    public GraphOptions()
    {
      // Built with the name Graph_Options and true, false as the other two arguments, whereas the
      // single child blocks below pass false, false.
      this("Graph_Options", true, false);
		  writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Titulo getTitulo() throws InvalidRequest
    {
      // Each single-block getter returns instance 0 of its child definition, found by base index
      // plus the child's position in the constructor array.
      return (Titulo)((Titulo)(readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(0));
    }

    public Subtitulos getSubtitulos() throws InvalidRequest
    {
      return (Subtitulos)((Subtitulos)(readFinalStructureForRead(nInitialComplexDefinition+1)).readInstance(0));
    }

    public EscalaDominio getEscalaDominio() throws InvalidRequest
    {
      return (EscalaDominio)((EscalaDominio)(readFinalStructureForRead(nInitialComplexDefinition+2)).readInstance(0));
    }

    public EscalasValores getEscalasValores() throws InvalidRequest
    {
      return (EscalasValores)((EscalasValores)(readFinalStructureForRead(nInitialComplexDefinition+3)).readInstance(0));
    }

    public Series getSeries() throws InvalidRequest
    {
      return (Series)((Series)(readFinalStructureForRead(nInitialComplexDefinition+4)).readInstance(0));
    }

    public String getTipoGrafico() throws InvalidRequest
    {
      // Each scalar getter casts the stored value to the Java type that matches its definition,
      // String for ExchangeVariable_String and Long for ExchangeVariable_Long, so the cast has to
      // change whenever the definition's type changes.
      return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
    }

    public String getColorFondoGrafico() throws InvalidRequest
    {
      return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
    }

    public String getColorFondoPlot() throws InvalidRequest
    {
      return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
    }

    public Long getAntialising() throws InvalidRequest
    {
      // antialising and cuadricula are read as Long numbers, not booleans, and callers interpret
      // the value themselves.
      return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
    }

    public Long getCuadricula() throws InvalidRequest
    {
      return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false));
    }

    public String getFormato() throws InvalidRequest
    {
      return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false));
    }

    /**
     * Title block with two string fields, texto at offset 0 and orientacion at offset 1.
     */
    public static class Titulo extends ExchangeStructure
    {
      private int nInitialSimpleDefinition;
      protected Titulo(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] exchangevariableSimpleDefinitions={
          new ExchangeVariable_String("texto", "Texto del titulo")
          ,new ExchangeVariable_String("orientacion", "")};
        nInitialSimpleDefinition=appendSimpleDefinitions(exchangevariableSimpleDefinitions);
      }

      public Titulo()
      {
        this("Titulo", false, false);
  		  writeArranger(new StructureArrangerNudeImpl(this));
      }

      public String getTexto() throws InvalidRequest
      {
        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
      }

      public String getOrientacion() throws InvalidRequest
      {
        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
      }
    }

    /**
     * Container with one repeatable child definition, Subtitulo; callers loop from 0 to
     * getSubtituloCount() - 1 and fetch each entry with getSubtitulo.
     */
    public static class Subtitulos extends ExchangeStructure
    {
      private int nInitialComplexDefinition;
      protected Subtitulos(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] exchangestructureComplexDefinitions={
          new Subtitulo()};
        nInitialComplexDefinition=appendComplexDefinitions(exchangestructureComplexDefinitions);
      }

      public Subtitulos()
      {
        this("Subtitulos", false, false);
  		  writeArranger(new StructureArrangerNudeImpl(this));
      }

      public int getSubtituloCount() throws InvalidRequest
      {
        return (readFinalStructureForRead(nInitialComplexDefinition+0)).readInstanceCount();
      }

      public Subtitulo getSubtitulo(int nIndex) throws InvalidRequest
      {
        // nIndex goes straight to readInstance with no range check here, so callers should keep it
        // below getSubtituloCount().
        return (Subtitulo)((Subtitulo)(readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(nIndex));
      }

      /**
       * One subtitle entry; orden is read as Integer, unlike Serie's orden, which is read as Long.
       */
      public static class Subtitulo extends ExchangeStructure
      {
        private int nInitialSimpleDefinition;
        protected Subtitulo(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bMandatory, bRepeatable);
          ExchangeVariable[] exchangevariableSimpleDefinitions={
            new ExchangeVariable_String("texto", "Texto del subtitulo")
            ,new ExchangeVariable_String("orientacion", "")
            ,new ExchangeVariable_Int("orden", "Orden del subtitulo dentro de la misma orientacion")};
          nInitialSimpleDefinition=appendSimpleDefinitions(exchangevariableSimpleDefinitions);
        }

        public Subtitulo()
        {
          // Passes false, true as the other two arguments, the same pair used by the other list
          // entries, EscalaValores and Serie.
          this("Subtitulo", false, true);
    		  writeArranger(new StructureArrangerNudeImpl(this));
        }

        public String getTexto() throws InvalidRequest
        {
          return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
        }

        public String getOrientacion() throws InvalidRequest
        {
          return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
        }

        public Integer getOrden() throws InvalidRequest
        {
          return (Integer)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
        }
      }
    }

    /**
     * Domain-axis settings held as four strings; unidades_intervalo is described as a number of
     * units but is stored as a String, so callers must parse it.
     */
    public static class EscalaDominio extends ExchangeStructure
    {
      private int nInitialSimpleDefinition;
      protected EscalaDominio(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] exchangevariableSimpleDefinitions={
          new ExchangeVariable_String("etiqueta", "Etiqueta de la escala")
          ,new ExchangeVariable_String("color", "Codigo del color de la escala")
          ,new ExchangeVariable_String("unidad_cuadricula", "Unidad utilizada para mostrar las lineas de la cuadricula para esta escala")
          ,new ExchangeVariable_String("unidades_intervalo", "Numero de unidades tras las que se dibuja una nueva linea de la cuadricula")};
        nInitialSimpleDefinition=appendSimpleDefinitions(exchangevariableSimpleDefinitions);
      }

      public EscalaDominio()
      {
        this("EscalaDominio", false, false);
  		  writeArranger(new StructureArrangerNudeImpl(this));
      }

      public String getEtiqueta() throws InvalidRequest
      {
        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
      }

      public String getColor() throws InvalidRequest
      {
        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
      }

      public String getUnidadCuadricula() throws InvalidRequest
      {
        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
      }

      public String getUnidadesIntervalo() throws InvalidRequest
      {
        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
      }
    }

    /**
     * List of value scales, read the same way as Subtitulos: a count plus an indexed getter on the
     * single child definition.
     */
    public static class EscalasValores extends ExchangeStructure
    {
      private int nInitialComplexDefinition;
      protected EscalasValores(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] exchangestructureComplexDefinitions={
          new EscalaValores()};
        nInitialComplexDefinition=appendComplexDefinitions(exchangestructureComplexDefinitions);
      }

      public EscalasValores()
      {
        this("EscalasValores", false, false);
  		  writeArranger(new StructureArrangerNudeImpl(this));
      }

      public int getEscalaValoresCount() throws InvalidRequest
      {
        return (readFinalStructureForRead(nInitialComplexDefinition+0)).readInstanceCount();
      }

      public EscalaValores getEscalaValores(int nIndex) throws InvalidRequest
      {
        return (EscalaValores)((EscalaValores)(readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(nIndex));
      }

      /**
       * One value scale; the description of Serie's id_escala_asociada says that it refers to this
       * id, and the two limits are Doubles at offsets 7 and 8.
       */
      public static class EscalaValores extends ExchangeStructure
      {
        private int nInitialSimpleDefinition;
        protected EscalaValores(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bMandatory, bRepeatable);
          // Nine fields, with getLimiteSuperior reading base+8, the last entry. A field appended
          // at the end keeps every existing offset valid, but one inserted earlier shifts every
          // later getter.
          ExchangeVariable[] exchangevariableSimpleDefinitions={
            new ExchangeVariable_Long("id", "")
            ,new ExchangeVariable_String("etiqueta", "Etiqueta de la escala")
            ,new ExchangeVariable_String("tipo_escala", "")
            ,new ExchangeVariable_String("color", "Codigo del color de la escala")
            ,new ExchangeVariable_String("orientacion", "")
            ,new ExchangeVariable_String("unidad_cuadricula", "Unidad utilizada para mostrar las lineas de la cuadricula para esta escala")
            ,new ExchangeVariable_String("tipo_limite", "")
            ,new ExchangeVariable_Double("limite_inferior", "Valor del limite inferior")
            ,new ExchangeVariable_Double("limite_superior", "Valor del limite superior")};
          nInitialSimpleDefinition=appendSimpleDefinitions(exchangevariableSimpleDefinitions);
        }

        public EscalaValores()
        {
          this("EscalaValores", false, true);
    		  writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getId() throws InvalidRequest
        {
          return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
        }

        public String getEtiqueta() throws InvalidRequest
        {
          return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
        }

        public String getTipoEscala() throws InvalidRequest
        {
          return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
        }

        public String getColor() throws InvalidRequest
        {
          return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
        }

        public String getOrientacion() throws InvalidRequest
        {
          return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false));
        }

        public String getUnidadCuadricula() throws InvalidRequest
        {
          return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false));
        }

        public String getTipoLimite() throws InvalidRequest
        {
          return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false));
        }

        public Double getLimiteInferior() throws InvalidRequest
        {
          return (Double)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false));
        }

        public Double getLimiteSuperior() throws InvalidRequest
        {
          return (Double)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false));
        }
      }
    }

    /**
     * List of series; getSerie(i) returns entries by index and does not sort them by their orden
     * field.
     */
    public static class Series extends ExchangeStructure
    {
      private int nInitialComplexDefinition;
      protected Series(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] exchangestructureComplexDefinitions={
          new Serie()};
        nInitialComplexDefinition=appendComplexDefinitions(exchangestructureComplexDefinitions);
      }

      public Series()
      {
        this("Series", false, false);
  		  writeArranger(new StructureArrangerNudeImpl(this));
      }

      public int getSerieCount() throws InvalidRequest
      {
        return (readFinalStructureForRead(nInitialComplexDefinition+0)).readInstanceCount();
      }

      public Serie getSerie(int nIndex) throws InvalidRequest
      {
        return (Serie)((Serie)(readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(nIndex));
      }

      /**
       * One data series that links a measure id to a value scale through id_escala_asociada; all
       * of its numeric fields are read as Long.
       */
      public static class Serie extends ExchangeStructure
      {
        private int nInitialSimpleDefinition;
        protected Serie(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bMandatory, bRepeatable);
          ExchangeVariable[] exchangevariableSimpleDefinitions={
            new ExchangeVariable_Long("id", "id de la serie. Corresponde con el codigo de la medida.")
            ,new ExchangeVariable_String("etiqueta", "Etiqueta de la serie")
            ,new ExchangeVariable_String("color", "Codigo del color de la serie")
            ,new ExchangeVariable_Long("id_escala_asociada", "id de la escala de valores a la que se asocia la serie")
            ,new ExchangeVariable_Long("orden", "Orden de la serie. Segun este orden, se formara la leyenda del grafico.")};
          nInitialSimpleDefinition=appendSimpleDefinitions(exchangevariableSimpleDefinitions);
        }

        public Serie()
        {
          this("Serie", false, true);
    		  writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getId() throws InvalidRequest
        {
          return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
        }

        public String getEtiqueta() throws InvalidRequest
        {
          return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
        }

        public String getColor() throws InvalidRequest
        {
          return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
        }

        public Long getIdEscalaAsociada() throws InvalidRequest
        {
          return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
        }

        public Long getOrden() throws InvalidRequest
        {
          return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false));
        }
      }
    }
  }
}
