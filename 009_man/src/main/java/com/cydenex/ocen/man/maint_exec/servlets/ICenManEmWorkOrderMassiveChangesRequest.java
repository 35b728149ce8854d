package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Petición que contiene los datos de fechas a modificar de OTs por lotes
 */
public interface ICenManEmWorkOrderMassiveChangesRequest extends Request, IValidable
{

    /**
     * Indica si existe la estructura que contiene las OTs a modificar.
     * @return Verdadero si existe la estructura con los datos de las OTs a modificar
     */
    public boolean existsCenManEmWorkOrderMassiveChanges();

    /**
     * Obtiene los datos de las OTs a modificar
     * @return CenManEmWorkOrderMassiveChanges con los datos de las OT a modificar.
     * @throws InvalidRequest Si ocurre un error al obtener los datos de la petición
     */
    public CenManEmWorkOrderMassiveChanges getCenManEmWorkOrderMassiveChanges() throws InvalidRequest;

    /**
     * Contiene los datos de las OT a modificar
     */
    public static class __CenManEmWorkOrderMassiveChanges__ extends ExchangeStructure3
    {

        private int nInitialComplexDefinition;

        protected __CenManEmWorkOrderMassiveChanges__( String strName, boolean iStrRepeatables, boolean iStrMandatory )
        {
            // ExchangeStructure3 takes repeatable before mandatory, which matches this
            // constructor's parameter order.
            super( strName, iStrRepeatables, iStrMandatory );
            ExchangeStructure[] complexDefinitions = {
                new CenManEmWorkOrderMassiveChanges( )
            };
            nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
        }

        public __CenManEmWorkOrderMassiveChanges__( )
        {
            this( "CenManEmWorkOrderMassiveChanges", false, false );
            writeArranger( new StructureArrangerNudeImpl2( this ) );
        }

        // Sesión de la petición en curso, propia de cada hilo
        private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>( );

        /**
         * The date getters of CenManWorkOrder read the user id from the session written here on the
         * current thread, so this must be given the current session before any of them is called.
         */
        void writeSession( Session session )
        {
            CURRENT_SESSION.set( session );
        }

        Session readSession( )
        {
            return CURRENT_SESSION.get( );
        }

        /**
         * Obtiene los datos de las OT a modificar
         * @return CenManEmWorkOrderMassiveChanges Datos de las OTs a modificar
         * @throws InvalidRequest Si ocurre un error al obtener los datos de la petición
         */
        public CenManEmWorkOrderMassiveChanges getCenManEmWorkOrderMassiveChanges( ) throws InvalidRequest
        {
            // Reads instance 0 only. The wrapper holds a single CenManEmWorkOrderMassiveChanges.
            return (CenManEmWorkOrderMassiveChanges) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
        }

        /**
         * Indica si la instancia de CenManEmWorkOrderMassiveChanges se pudo leer correctamente.
         * @return Verdadero si la instancia se pudo leer correctamente.
         */
        public boolean existsCenManEmWorkOrderMassiveChanges( )
        {
            try
            {
                // Returns false both when the structure is absent and when reading throws
                // InvalidRequest. Callers cannot tell the two cases apart.
                return getCenManEmWorkOrderMassiveChanges( ) != null;
            }
            catch ( InvalidRequest ex )
            {
                return false;
            }
        }
    }

    /**
     * Contiene los datos de las OT a modificar
     */
    public static class CenManEmWorkOrderMassiveChanges extends ExchangeStructure3
    {

        private int nInitialComplexDefinition;

        protected CenManEmWorkOrderMassiveChanges( String strName, boolean iStrRepeatables, boolean iStrMandatory )
        {
            super( strName, iStrRepeatables, iStrMandatory );
            ExchangeStructure[] complexDefinitions = {
                new CenManWorkOrder( )
            };
            nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
        }

        public CenManEmWorkOrderMassiveChanges( )
        {
            this( "CenManEmWorkOrderMassiveChanges", false, false );
            writeArranger( new StructureArrangerNudeImpl2( this ) );
        }

        /**
         * Obtiene el número de OTs a modificar
         * @return int numero de OTs a modificar
         * @throws InvalidRequest Si ocurre un error al obtener los datos de la petición
         */
        public int getCenManWorkOrderCount( ) throws InvalidRequest
        {
            // Number of repeated CenManWorkOrder entries. It is 0 when the request lists none.
            return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount( );
        }

        /**
         * Obtiene una OT a modificar
         * @return CenManWorkOrder OT a modificar
         * @throws InvalidRequest Si ocurre un error al obtener los datos de la petición
         */
        public CenManWorkOrder getCenManWorkOrder( int n ) throws InvalidRequest
        {
            // n is zero-based and should be below getCenManWorkOrderCount(); for 3 work orders,
            // valid values are 0, 1 and 2.
            return (CenManWorkOrder) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( n );
        }

        /**
         * Indica si existe la instancia de CenManWorkOrder.
         * @return Verdadero si existe la instancia de CenManWorkOrder.
         */
        public boolean existsCenManWorkOrder( )
        {
            try
            {
                // True only when at least one work order is present. A read error is treated as
                // none.
                return getCenManWorkOrderCount( ) > 0;
            }
            catch ( InvalidRequest ex )
            {
                return false;
            }
        }

        /**
         * Contiene los datos de una OT a modificar
         */
        public static class CenManWorkOrder extends ExchangeStructure3
        {

            private int nInitialSimpleDefinition;

            protected CenManWorkOrder( String strName, boolean iStrRepeatables, boolean iStrMandatory )
            {
                super( strName, iStrRepeatables, iStrMandatory );
                // Index order: id_ot 0, fec_prev_inicio_ts 1, fec_prev_final_ts 2,
                // fec_real_inicio_ts 3, fec_real_final_ts 4. Each getter hard-codes its index, so
                // new fields belong at the end.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long( "id_ot", "ID_OT", true ),
                    new ExchangeVariable_DateTime( "fec_prev_inicio_ts", "Fecha/Hora inicio previsto" ),
                    new ExchangeVariable_DateTime( "fec_prev_final_ts", "Fecha/Hora previsto final" ),
                    new ExchangeVariable_DateTime( "fec_real_inicio_ts", "Fecha/Hora real inicio" ),
                    new ExchangeVariable_DateTime( "fec_real_final_ts", "Fecha/Hora real final" )
                };
                nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
            }

            public CenManWorkOrder( )
            {
                // Built as repeatable and not mandatory, so the request may carry zero or many
                // work orders.
                this( "CenManWorkOrder", true, false );
                writeArranger( new StructureArrangerNudeImpl2( this ) );
            }

            /**
             * Id de la OT a modificar
             * @return Long Id de la OT a modificar
             * @throws InvalidRequest Si ocurre un error al obtener los datos de la petición
             */
            public Long getIdOt( ) throws InvalidRequest
            {
                // id_ot is returned as read, with no time-zone conversion, unlike the four date
                // fields.
                return (Long) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
            }

            /**
             * Indica si el id de la OT es correcto
             * @return Verdadero, si el id de la OT es correcto
             */
            public boolean existsIdOt( )
            {
                try
                {
                    // Returns false when the id is null or when reading throws InvalidRequest.
                    return getIdOt( ) != null;
                }
                catch ( InvalidRequest ex )
                {
                    return false;
                }
            }

            /**
             * Obtiene la fecha hora inicio previsto
             * @return Date Fecha hora  inicio previsto
             * @throws InvalidRequest Si ocurre un error al obtener los datos de la petición
             */
            public Date getFecPrevInicioTs( ) throws InvalidRequest
            {
                // The stored value is converted to server time for the user whose id comes from
                // the session written on the current thread. Each call converts again from the raw field.
                return CenBdiTimeZoneHelper.getInstance( ).convertToServerDate( 
                        (Date) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false ), 
                        __CenManEmWorkOrderMassiveChanges__.CURRENT_SESSION.get( ).getUser( ).getId( ) );
            }

            /**
             * Indica si la fecha hora inicio previsto es correcto
             * @return Verdadero, si la fecha hora inicio previsto es correcto
             */
            public boolean existsFecPrevInicioTs( )
            {
                try
                {
                    // Only InvalidRequest is caught. Any other exception raised while reading the
                    // session user or converting the date propagates out of this check.
                    return getFecPrevInicioTs( ) != null;
                }
                catch ( InvalidRequest ex )
                {
                    return false;
                }
            }

            /**
             * Obtiene la fecha hora prevista final
             * @return Date Fecha hora prevista final
             * @throws InvalidRequest Si ocurre un error al obtener los datos de la petición
             */
            public Date getFecPrevFinalTs( ) throws InvalidRequest
            {
                // Same conversion as getFecPrevInicioTs, applied to index 2.
                return CenBdiTimeZoneHelper.getInstance( ).convertToServerDate( 
                        (Date) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false ), 
                        __CenManEmWorkOrderMassiveChanges__.CURRENT_SESSION.get( ).getUser( ).getId( ) );
            }

            /**
             * Indica si la fecha hora prevista final es correcta
             * @return Verdadero, si la fecha hora prevista final es correcta
             */
            public boolean existsFecPrevFinalTs( )
            {
                try
                {
                    return getFecPrevFinalTs( ) != null;
                }
                catch ( InvalidRequest ex )
                {
                    return false;
                }
            }

            /**
             * Obtiene la fecha hora  inicio real
             * @return Date Fecha hora  inicio real
             * @throws InvalidRequest Si ocurre un error al obtener los datos de la petición
             */
            public Date getFecRealInicioTs( ) throws InvalidRequest
            {
                // Same conversion as getFecPrevInicioTs, applied to index 3.
                return CenBdiTimeZoneHelper.getInstance( ).convertToServerDate( 
                        (Date) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false ), 
                        __CenManEmWorkOrderMassiveChanges__.CURRENT_SESSION.get( ).getUser( ).getId( ) );
            }

            /**
             * Indica si la fecha hora inicio real es correcto
             * @return Verdadero, si la fecha hora inicio real es correcto
             */
            public boolean existsFecRealInicioTs( )
            {
                try
                {
                    return getFecRealInicioTs( ) != null;
                }
                catch ( InvalidRequest ex )
                {
                    return false;
                }
            }

            /**
             * Obtiene la fecha hora  final real
             * @return Date Fecha hora  final real
             * @throws InvalidRequest Si ocurre un error al obtener los datos de la petición
             */
            public Date getFecRealFinalTs( ) throws InvalidRequest
            {
                // Same conversion as getFecPrevInicioTs, applied to index 4, the last field.
                return CenBdiTimeZoneHelper.getInstance( ).convertToServerDate( 
                        (Date) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], false ), 
                        __CenManEmWorkOrderMassiveChanges__.CURRENT_SESSION.get( ).getUser( ).getId( ) );
            }

            /**
             * Indica si la fecha hora final real es correcto
             * @return Verdadero, si la fecha hora final real es correcto
             */
            public boolean existsFecRealFinalTs( )
            {
                try
                {
                    return getFecRealFinalTs( ) != null;
                }
                catch ( InvalidRequest ex )
                {
                    return false;
                }
            }
        }
    }
}
