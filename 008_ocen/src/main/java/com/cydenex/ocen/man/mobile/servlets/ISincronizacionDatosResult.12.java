package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Groups the exchange structures for this result. It declares no methods beyond those of Result
 * and IValidable.
 */
public interface ISincronizacionDatosResult extends Result, IValidable
{
    public static class ListaZonas extends ExchangeStructure3
    {
        /********************************************************************************
         * ZONAS ALMACEN
         */
        private int nInitialComplexDefinition;
        
        protected ListaZonas(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            // Definimos las estructuras complejas del Bloque
            ExchangeStructure[] complexDefinitions = 
            	{
            		new Zona()
            	};
            // Keeps the index where the Zona definition was appended, so addZona and removeZona
            // can find it even if the parent structure already held definitions.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
                
        public ListaZonas()
        {
            this("ListaZonas", false, false);
            // The arranger is attached only here, after this(...) has appended the definitions.
            // Objects built through the protected constructor get no arranger unless the caller
            // writes one.
            writeArranger(new StructureArrangerNudeImpl2(this) );
            
        }
    
            
        /**
         * Appends one more Zona entry to the repeating slot, then refreshes that same slot. Both
         * lines must use the same index.
         */
        public void addZona(Zona myZona) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myZona);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
        /**
         * nInstance selects which existing entry is dropped. The slot is refreshed afterwards, as
         * in addZona.
         */
        public void removeZona(int nInstance) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nInstance);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
    
    
        /**
         * One repeating zona entry. Its fields are codigo at +0 and descripcion at +1, in the
         * order of the array below.
         */
        static public class Zona extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
    
            protected Zona(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // Definimos las variables simples
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_String("codigo","Código zona", true),
					new ExchangeVariable_String("descripcion","Descripción zona", true)
                };
                // Base index for this entry's fields; each setter adds its fixed position to it.
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public Zona()
            {
                // Passes true for bRepeatable, so many zona entries can sit under one ListaZonas.
                // The lists themselves pass false for both flags.
                this("zona", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this) );
            }
            

            /**
             * Writes the value, then refreshes the same definition. Both lines use offset +0 and
             * must change together.
             */
            public void setCodigo(String myCodigo) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], myCodigo);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
            }
            public void setDescripcion(String myDescripcion) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], myDescripcion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
            }
        }
    }
    
    /**
     * Same layout as ListaZonas, with a single repeating Almacen slot at the base index.
     */
    public static class ListaAlmacenes extends ExchangeStructure3
    {
        /********************************************************************************
         * ALMACEN
         */
        private int nInitialComplexDefinition;
        
        protected ListaAlmacenes(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            // Definimos las estructuras complejas del Bloque
            ExchangeStructure[] complexDefinitions = 
            	{
            		new Almacen()
            	};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
                
        public ListaAlmacenes()
        {
            this("ListaAlmacenes", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this) );
            
        }
    
            
        /**
         * Appends an Almacen entry and refreshes the slot at the same index.
         */
        public void addAlmacen(Almacen myAlmacen) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myAlmacen);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
        /**
         * Drops the entry at position nInstance and refreshes the slot.
         */
        public void removeAlmacen(int nInstance) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nInstance);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
    
    
        /**
         * Fields in array order: cod_almacen +0, desc_almacen +1, flg_defecto +2. The last one is
         * a Long variable, which is why its setter takes Long.
         */
        static public class Almacen extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
    
            protected Almacen(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // Definimos las variables simples
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_String("cod_almacen","Código del almacen", true),
					new ExchangeVariable_String("desc_almacen","Descripción del almacen", true),
					new ExchangeVariable_Long("flg_defecto","Flag defecto", true)
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public Almacen()
            {
                this("almacen", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this) );
            }
            

            public void setCodAlmacen(String myCodAlmacen) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], myCodAlmacen);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
            }
            public void setDescAlmacen(String myDescAlmacen) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], myDescAlmacen);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
            }
            /**
             * Offset +2 must stay aligned with the ExchangeVariable_Long entry, the third one in
             * the array.
             */
            public void setFlgDefecto(Long myFlgDefecto) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +2], myFlgDefecto);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +2]);
            }
        }
    }
    
    /**
     * Same layout as ListaZonas, with a single repeating Ubicacion slot.
     */
    public static class ListaUbicaciones extends ExchangeStructure3
    {
        /********************************************************************************
         * UBICACIONES ALMACEN
         */
        private int nInitialComplexDefinition;
        
        protected ListaUbicaciones(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            // Definimos las estructuras complejas del Bloque
            ExchangeStructure[] complexDefinitions = 
            	{
            		new Ubicacion()
            	};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
                
        public ListaUbicaciones()
        {
            this("ListaUbicaciones", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this) );
            
        }
    
            
        /**
         * Appends a Ubicacion entry and refreshes the slot at the same index.
         */
        public void addUbicacion(Ubicacion myUbicacion) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myUbicacion);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
        /**
         * Drops the entry at position nInstance and refreshes the slot.
         */
        public void removeUbicacion(int nInstance) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nInstance);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
    
    
        /**
         * Five fields in array order: id_ubicacion_almacen +0 (Long), cod_almacen +1,
         * cod_ubicacion +2, des_ubicacion +3, cod_zona_almacen +4.
         */
        static public class Ubicacion extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
    
            protected Ubicacion(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // Definimos las variables simples
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_Long("id_ubicacion_almacen","Id tabla", true),
					new ExchangeVariable_String("cod_almacen","Código almacen", true),
					new ExchangeVariable_String("cod_ubicacion","Código ubicación", true),
					new ExchangeVariable_String("des_ubicacion","Descripción Ubicación", true),
					new ExchangeVariable_String("cod_zona_almacen","Código de zona", true)
					
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public Ubicacion()
            {
                this("ubicacion", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this) );
            }
            

            /**
             * The only Long field in this entry, at offset +0; the remaining setters take String.
             */
            public void setIdUbicacionAlmacen(Long myIdUbicacionAlmacen) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], myIdUbicacionAlmacen);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
            }
            public void setCodAlmacen(String myCodAlmacen) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], myCodAlmacen);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
            }
            public void setCodUbicacion(String myCodUbicacion) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +2], myCodUbicacion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +2]);
            }
            
            public void setDesUbicacion(String myDesUbicacion) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +3], myDesUbicacion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +3]);
            }
            
            /**
             * Offset +4 is the last array entry. Adding a field before it would move
             * cod_zona_almacen to a different index.
             */
            public void setCodZonaAlmacen(String myCodZonaAlmacen) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +4], myCodZonaAlmacen);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +4]);
            }
            
        }
    }
    
    /**
     * Same layout as ListaZonas, with a single repeating TipoTransac slot.
     */
    public static class ListaPosiblesTransacciones extends ExchangeStructure3
    {
        /********************************************************************************
         * TIPO TRANSACCION
         */
        private int nInitialComplexDefinition;
        
        protected ListaPosiblesTransacciones(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            // Definimos las estructuras complejas del Bloque
            ExchangeStructure[] complexDefinitions = 
            	{
            		new TipoTransac()
            	};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
                
        public ListaPosiblesTransacciones()
        {
            this("ListaPosiblesTransacciones", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this) );
            
        }
    
            
        /**
         * Appends a TipoTransac entry and refreshes the slot at the same index.
         */
        public void addTipoTransac(TipoTransac myTipoTransac) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myTipoTransac);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
        /**
         * Drops the entry at position nInstance and refreshes the slot.
         */
        public void removeTipoTransac(int nInstance) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nInstance);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
    
    
        /**
         * Fields in array order: cod_tipo_transac +0 and descripcion +1.
         */
        public static class TipoTransac extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
    
            protected TipoTransac(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // Definimos las variables simples
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_String("cod_tipo_transac","Estado posible transacción", true),
                    new ExchangeVariable_String("descripcion","Descripción de la transacción", true)
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public TipoTransac()
            {
                // Unlike zona or almacen, this entry is named "TipoTransac" with a capital letter.
                // The name passed here is the one this structure is created with.
                this("TipoTransac", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this) );
            }
            
            public void setCodTipoTransac(String myCodTipoTransac) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], myCodTipoTransac);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
            }
            public void setDescripcion(String myDescripcion) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], myDescripcion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
            }
        }
    }
    
    /**
     * Same layout as ListaZonas, with a single repeating Estados slot.
     */
    public static class ListaEstadosPosiblesTransacciones extends ExchangeStructure3
    {
        /********************************************************************************
         * ESTADOS POSIBLES TRANSACCION
         */
        private int nInitialComplexDefinition;
        
        protected ListaEstadosPosiblesTransacciones(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            // Definimos las estructuras complejas del Bloque
            ExchangeStructure[] complexDefinitions = 
            	{
            		new Estados()
            	};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
                
        public ListaEstadosPosiblesTransacciones()
        {
            this("ListaEstadosPosiblesTransacciones", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this) );
            
        }
    
            
        /**
         * Appends an Estados entry and refreshes the slot at the same index.
         */
        public void addEstados(Estados myEstados) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myEstados);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
        /**
         * Drops the entry at position nInstance and refreshes the slot.
         */
        public void removeEstados(int nInstance) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nInstance);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
    
    
        /**
         * Fields in array order: cod_estado +0 and descripcion +1.
         */
        public static class Estados extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
    
            protected Estados(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // Definimos las variables simples
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_String("cod_estado","Estado posible transacción", true),
                    new ExchangeVariable_String("descripcion","Descripción del estado", true)
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public Estados()
            {
                this("estados", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this) );
            }
            
            public void setCodEstado(String myCodEstado) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], myCodEstado);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
            }
            public void setDescripcion(String myDescripcion) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], myDescripcion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
            }
        }
    }
    
    /**
     * Same layout as ListaZonas, with a single repeating DatosConfigTransacciones slot.
     */
    public static class ListadoConfigTransacciones extends ExchangeStructure3
    {
        /********************************************************************************
         * CONFIGURACION DE TRANSACCIONES
         */
        private int nInitialComplexDefinition;
        
        protected ListadoConfigTransacciones(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            // Definimos las estructuras complejas del Bloque
            ExchangeStructure[] complexDefinitions = 
            	{
            		new DatosConfigTransacciones()
            	};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
                
        public ListadoConfigTransacciones()
        {
            this("ListadoConfigTransacciones", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this) );
            
        }
    
            
        /**
         * Appends a DatosConfigTransacciones entry and refreshes the slot at the same index.
         */
        public void addDatosConfigTransacciones(DatosConfigTransacciones myDatosConfigTransacciones) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myDatosConfigTransacciones);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
        /**
         * Drops the entry at position nInstance and refreshes the slot.
         */
        public void removeDatosConfigTransacciones(int nInstance) throws InvalidResult
        {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nInstance);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
            
    
    
        /**
         * Fields in array order: cod_tipo_transacc +0, cod_campo +1, valor +2. All three are
         * strings.
         */
        public static class DatosConfigTransacciones extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
    
            protected DatosConfigTransacciones(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // Definimos las variables simples
                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_String("cod_tipo_transacc","Tipo de transacción", true),
                    new ExchangeVariable_String("cod_campo","Campo", true),
                    new ExchangeVariable_String("valor","Valor", true)
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public DatosConfigTransacciones()
            {
                this("DatosConfigTransacciones", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this) );
            }
            
            public void setCodTipoTransacc(String myCodTipoTransacc) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], myCodTipoTransacc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
            }
            public void setCodCampo(String myCodCampo) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], myCodCampo);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
            }
            public void setValor(String myValor) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +2], myValor);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +2]);
            }
        }
    }
    
    /**
     * Holds seven single-value slots, one per type listed in the constructor. The setters reach
     * each slot as the base offset plus 0 to 6, so inserting or reordering an entry in that list
     * sends every later setter to the wrong slot.
     */
    public static class WorkFlow extends ExchangeStructure3
    {
        private int nInitialComplexDefinition;
        
        protected WorkFlow(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // Definimos las estructuras complejas del Bloque
            ExchangeStructure[] complexDefinitions = 
            	{
					new Transacciones(),
					new Condiciones(),
					new Notificaciones(),
					new Autorizaciones(),
					new Acciones(),
					new Validaciones(),
					new BloqueoCampos()
            	};
            // The setters treat the returned value as the base index of this block. With a base of
            // 3, Condiciones would sit at 4 and BloqueoCampos at 9.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
                
        public WorkFlow()
        {
            this("WorkFlow", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this) );
            
        }
        /**
         * Uses writeOnlyInstance rather than addInstance, unlike the list classes, because this
         * slot carries one value instead of a growing list. Both lines must use the same offset,
         * or the update is applied to a different slot from the one written.
         */
        public void setTransacciones(Transacciones myTransacciones) throws InvalidResult
        {
        	readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(myTransacciones);
        	updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
        public void setCondiciones(Condiciones myCondiciones) throws InvalidResult
        {
        	readFinalStructureForWrite(this.nInitialComplexDefinition + 1).writeOnlyInstance(myCondiciones);
        	updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 1]);
        }
        public void setNotificaciones(Notificaciones myNotificaciones) throws InvalidResult
        {
        	readFinalStructureForWrite(this.nInitialComplexDefinition + 2).writeOnlyInstance(myNotificaciones);
        	updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 2]);
        }
        public void setAutorizaciones(Autorizaciones myAutorizaciones) throws InvalidResult
        {
        	readFinalStructureForWrite(this.nInitialComplexDefinition + 3).writeOnlyInstance(myAutorizaciones);
        	updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 3]);
        }
        public void setAcciones(Acciones myAcciones) throws InvalidResult
        {
        	readFinalStructureForWrite(this.nInitialComplexDefinition + 4).writeOnlyInstance(myAcciones);
        	updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 4]);
        }
        public void setValidaciones(Validaciones myValidaciones) throws InvalidResult
        {
        	readFinalStructureForWrite(this.nInitialComplexDefinition + 5).writeOnlyInstance(myValidaciones);
        	updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 5]);
        }
        public void setBloqueoCampos(BloqueoCampos myBloqueoCampos) throws InvalidResult
        {
        	readFinalStructureForWrite(this.nInitialComplexDefinition + 6).writeOnlyInstance(myBloqueoCampos);
        	updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 6]);
        }
    }
}
