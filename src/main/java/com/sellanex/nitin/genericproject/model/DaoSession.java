/*
 * Builds one greenDAO session over a SQLiteDatabase holding four DAOs: vehicle data, states,
 * vehicle types and cities. The constructor copies each DAO's config from the shared map and gives
 * each copy an identity scope of the requested type. It then creates the DAO from that copy and
 * registers it against its entity class, so the session can route entity operations to the right
 * DAO. The getters hand out those same four instances, and clear() empties their identity scopes.
 */
package com.sellanex.nitin.genericproject.model;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig vehicleDataDaoConfig;
    private final DaoConfig statesDaoConfig;
    private final DaoConfig vehicleTypeDaoConfig;
    private final DaoConfig citiesDaoConfig;

    private final VehicleDataDao vehicleDataDao;
    private final StatesDao statesDao;
    private final VehicleTypeDao vehicleTypeDao;
    private final CitiesDao citiesDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is taken from daoConfigMap and cloned before its identity scope is set. The
        // map must contain all four DAO classes, because a missing key gives null and calling
        // clone() on it throws NullPointerException.
        vehicleDataDaoConfig = daoConfigMap.get(VehicleDataDao.class).clone();
        vehicleDataDaoConfig.initIdentityScope(type);

        statesDaoConfig = daoConfigMap.get(StatesDao.class).clone();
        statesDaoConfig.initIdentityScope(type);

        vehicleTypeDaoConfig = daoConfigMap.get(VehicleTypeDao.class).clone();
        vehicleTypeDaoConfig.initIdentityScope(type);

        citiesDaoConfig = daoConfigMap.get(CitiesDao.class).clone();
        citiesDaoConfig.initIdentityScope(type);

        vehicleDataDao = new VehicleDataDao(vehicleDataDaoConfig, this);
        statesDao = new StatesDao(statesDaoConfig, this);
        vehicleTypeDao = new VehicleTypeDao(vehicleTypeDaoConfig, this);
        citiesDao = new CitiesDao(citiesDaoConfig, this);

        registerDao(VehicleData.class, vehicleDataDao);
        registerDao(States.class, statesDao);
        registerDao(VehicleType.class, vehicleTypeDao);
        registerDao(Cities.class, citiesDao);
    }

    /**
     * Empties the four identity scopes of their cached entities; rows in the database are not
     * touched.
     */
    public void clear() {
        vehicleDataDaoConfig.getIdentityScope().clear();
        statesDaoConfig.getIdentityScope().clear();
        vehicleTypeDaoConfig.getIdentityScope().clear();
        citiesDaoConfig.getIdentityScope().clear();
    }

    public VehicleDataDao getVehicleDataDao() {
        return vehicleDataDao;
    }

    public StatesDao getStatesDao() {
        return statesDao;
    }

    public VehicleTypeDao getVehicleTypeDao() {
        return vehicleTypeDao;
    }

    public CitiesDao getCitiesDao() {
        return citiesDao;
    }

}
