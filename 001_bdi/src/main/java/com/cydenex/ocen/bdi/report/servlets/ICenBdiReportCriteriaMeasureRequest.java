/*
 * Defines the shape of an incoming request as a tree of exchange structures: a root holding three
 * single sections, Alta, Modificacion and Baja, each wrapping a list of Registros rows with its
 * own typed fields. Each constructor appends an array of child definitions to the inherited list
 * and keeps the returned start offset. Every getter then reads at that offset plus the element's
 * position in the array, so array order and getter offsets must stay in step. The interface
 * methods repeat the root structure's three section getters with the same signatures.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Classes declared inside an interface are implicitly public and static, so each one can be built
 * on its own with no enclosing instance.
 */
public interface ICenBdiReportCriteriaMeasureRequest extends Request, IValidable
{
    public class __CenBdiReportCriteriaMeasure__ extends ExchangeStructure
    {
        /**
         * Position in the inherited complex-definition list at which Alta was appended;
         * Modificacion and Baja follow at +1 and +2.
         */
        private int nInitialComplexDefinition;
        
        /**
         * Registers the three sections but installs no arranger; only the public no-argument
         * constructor adds one, so a subclass that calls this constructor directly gets none
         * unless it writes its own.
         */
        protected __CenBdiReportCriteriaMeasure__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new Alta(),
                new Modificacion(),
                new Baja()};
            // appendComplexDefinitions returns the position of the first appended element; with
            // three appended, Alta, Modificacion and Baja sit at that position plus 0, 1 and 2.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiReportCriteriaMeasure__()
        {
            this("CenBdiReportCriteriaMeasure", false, false);
            // Runs after this(...) has registered the sections, so the arranger is handed a
            // structure whose definitions are already in place.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**
         * Reads the first instance of the definition at offset +0; the cast relies on Alta being
         * first in the constructor's array, so reordering that array would make this throw
         * ClassCastException.
         */
        public Alta getAlta() throws InvalidRequest
        {
            return (Alta) ((Alta) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        public Modificacion getModificacion() throws InvalidRequest
        {
            return (Modificacion) ((Modificacion) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
        }

        public Baja getBaja() throws InvalidRequest
        {
            return (Baja) ((Baja) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
        }
    }

    public Alta getAlta() throws InvalidRequest;

    public Modificacion getModificacion() throws InvalidRequest;

    public Baja getBaja() throws InvalidRequest;

    /**
     * Single section whose Registros rows carry id_criterio, cod_medida, descripcion and codigo.
     */
    public class Alta extends ExchangeStructure
    {
        private int nInitialComplexDefinition;
        
        protected Alta(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new Registros()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Alta()
        {
            this("Alta", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**
         * Count of Registros rows received in this section, used to bound the index passed to
         * getRegistros.
         */
        public int getRegistrosCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Registros getRegistros(int nIndex) throws InvalidRequest
        {
            return (Registros) ((Registros) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
        }

        /**
         * Inside Alta the simple name Registros resolves to this nested class, so Alta's getters
         * return Alta.Registros, a type distinct from the same-named rows of Modificacion and
         * Baja.
         */
        public static class Registros extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;
            
            protected Registros(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                // This local array shadows the inherited simpleDefinitions field that the getters
                // index; the four variables land at nInitialSimpleDefinition + 0 to + 3 in this
                // order.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_criterio", "id del criterio de CENBDT_INFORME_CRITERIO"),
                    new ExchangeVariable_Long("cod_medida", "código de medida de CENBDM_MEDIDAS"),
                    new ExchangeVariable_String("descripcion", "descripción de la medida"),
                    new ExchangeVariable_String("codigo", "Valor seleccionado de la vista")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Registros()
            {
                this("Registros", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            
            public Long getIdCriterio() throws InvalidRequest
            {
                // Cast to Long because the variable at +0 is an ExchangeVariable_Long; changing
                // its type requires changing this cast.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getCodMedida() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public String getDescripcion() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public String getCodigo() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
        }
    }

    /**
     * Its rows identify a record by id_criterio_med rather than id_criterio and add optimist_lock
     * as a fifth field.
     */
    public class Modificacion extends ExchangeStructure
    {
        private int nInitialComplexDefinition;
        
        protected Modificacion(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new Registros()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Modificacion()
        {
            this("Modificacion", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        public int getRegistrosCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Registros getRegistros(int nIndex) throws InvalidRequest
        {
            return (Registros) ((Registros) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
        }

        public static class Registros extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;
            
            protected Registros(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                // Field order fixes the getter offsets: id_criterio_med +0, cod_medida +1,
                // descripcion +2, codigo +3, optimist_lock +4.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_criterio_med", "identificador de la tabla CENBDT_INFORME_CRITERIO_MEDIDA"),
                    new ExchangeVariable_Long("cod_medida", "código de medida de CENBDM_MEDIDAS"),
                    new ExchangeVariable_String("descripcion", "descripción de la medida"),
                    new ExchangeVariable_String("codigo", "valor seleccionado de la vista"),
                    new ExchangeVariable_Long("optimist_lock", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Registros()
            {
                this("Registros", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            
            public Long getIdCriterioMed() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getCodMedida() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public String getDescripcion() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public String getCodigo() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            /**
             * Reads the optimist_lock value as sent in the request, as a Long from offset +4.
             */
            public Long getOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

        }
    }

    /**
     * Its rows carry a single field, id_criterio_med.
     */
    public class Baja extends ExchangeStructure
    {
        private int nInitialComplexDefinition;
        
        protected Baja(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new Registros()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Baja()
        {
            this("Baja", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        public int getRegistrosCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Registros getRegistros(int nIndex) throws InvalidRequest
        {
            return (Registros) ((Registros) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
        }

        public static class Registros extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;
            
            protected Registros(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_criterio_med", "identificador de la tabla CENBDT_INFORME_CRITERIO_MEDIDA")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Registros()
            {
                this("Registros", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            
            /**
             * The only variable, so it sits at offset +0.
             */
            public Long getIdCriterioMed() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
        }
    }
}
