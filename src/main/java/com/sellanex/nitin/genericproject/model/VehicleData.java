/*
 * Holds one vehicle record as a plain bean: a nullable Long id plus twenty-four String fields, set
 * through the full constructor or the setters and read back through matching getters. Nothing is
 * validated or converted, so numbers such as coordinates, ids and dates are kept as whatever text
 * the caller supplied. DaoSession registers this class with VehicleDataDao, and the DataPoster
 * operations take instances of it for pushing, checking and deleting.
 */
package com.sellanex.nitin.genericproject.model;

public class VehicleData {

    /**
     * Boxed Long, so it can be null; the no-argument constructor and setId(null) leave it so.
     */
    private Long id;
    private String VehicleNo;
    private String FleetName;
    private String ContactNumber;
    private String FullAddress;
    /**
     * StateId, CityId and VehicleTypeId hold references as text; nothing here checks that they
     * match stored rows.
     */
    private String StateId;
    private String CityId;
    private String Area;
    private String CreatedBy;
    private String CreatedOn;
    private String IpAddress;
    private String MacAddress;
    private String PhotoUrl;
    private String DriverType;
    private String VehicleDescriptionType;
    private String VehicleTypeId;
    /**
     * Coordinates are stored as text with no range or format check, so "12.97" and "abc" are
     * accepted alike.
     */
    private String AreaLat;
    private String AreaLong;
    private String DeviceLat;
    private String DeviceLong;
    private String DeviceIMEI;
    private String UserId;
    /**
     * City sits beside CityId; the bean keeps both as given and never derives one from the other.
     */
    private String City;
    /**
     * VehiclePhoto, PhotoUrl and blob are separate String fields; none is filled from another
     * here.
     */
    private String VehiclePhoto;
    private String blob;

    /**
     * Used where fields are filled one by one through setters; every field starts null.
     */
    public VehicleData() {
    }

    /**
     * Only the id is set; all twenty-four String fields stay null.
     */
    public VehicleData(Long id) {
        this.id = id;
    }

    /**
     * Arguments are taken by position in the same order the fields are declared. Swapping two
     * adjacent Strings, such as AreaLat and AreaLong, still compiles and stores each value in the
     * other's field.
     */
    public VehicleData(Long id, String VehicleNo, String FleetName, String ContactNumber,
                       String FullAddress, String StateId, String CityId, String Area, String CreatedBy, String CreatedOn,
                       String IpAddress, String MacAddress, String PhotoUrl, String DriverType, String VehicleDescriptionType,
                       String VehicleTypeId, String AreaLat, String AreaLong, String DeviceLat, String DeviceLong,
                       String DeviceIMEI, String UserId, String City, String VehiclePhoto, String blob) {
        this.id = id;
        this.VehicleNo = VehicleNo;
        this.FleetName = FleetName;
        this.ContactNumber = ContactNumber;
        this.FullAddress = FullAddress;
        this.StateId = StateId;
        this.CityId = CityId;
        this.Area = Area;
        this.CreatedBy = CreatedBy;
        this.CreatedOn = CreatedOn;
        this.IpAddress = IpAddress;
        this.MacAddress = MacAddress;
        this.PhotoUrl = PhotoUrl;
        this.DriverType = DriverType;
        this.VehicleDescriptionType = VehicleDescriptionType;
        this.VehicleTypeId = VehicleTypeId;
        this.AreaLat = AreaLat;
        this.AreaLong = AreaLong;
        this.DeviceLat = DeviceLat;
        this.DeviceLong = DeviceLong;
        this.DeviceIMEI = DeviceIMEI;
        this.UserId = UserId;
        this.City = City;
        this.VehiclePhoto = VehiclePhoto;
        this.blob = blob;
    }

    /**
     * Getters return the stored reference as is, null included; setters overwrite it with no
     * check, so setting a field to null clears it.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String VehicleNo) {
        this.VehicleNo = VehicleNo;
    }

    public String getFleetName() {
        return FleetName;
    }

    public void setFleetName(String FleetName) {
        this.FleetName = FleetName;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String ContactNumber) {
        this.ContactNumber = ContactNumber;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public void setFullAddress(String FullAddress) {
        this.FullAddress = FullAddress;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String StateId) {
        this.StateId = StateId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    /**
     * CreatedOn is plain text; no date format is imposed or parsed.
     */
    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public String getIpAddress() {
        return IpAddress;
    }

    public void setIpAddress(String IpAddress) {
        this.IpAddress = IpAddress;
    }

    public String getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(String MacAddress) {
        this.MacAddress = MacAddress;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }

    public String getDriverType() {
        return DriverType;
    }

    public void setDriverType(String DriverType) {
        this.DriverType = DriverType;
    }

    public String getVehicleDescriptionType() {
        return VehicleDescriptionType;
    }

    public void setVehicleDescriptionType(String VehicleDescriptionType) {
        this.VehicleDescriptionType = VehicleDescriptionType;
    }

    public String getVehicleTypeId() {
        return VehicleTypeId;
    }

    public void setVehicleTypeId(String VehicleTypeId) {
        this.VehicleTypeId = VehicleTypeId;
    }

    public String getAreaLat() {
        return AreaLat;
    }

    public void setAreaLat(String AreaLat) {
        this.AreaLat = AreaLat;
    }

    public String getAreaLong() {
        return AreaLong;
    }

    public void setAreaLong(String AreaLong) {
        this.AreaLong = AreaLong;
    }

    public String getDeviceLat() {
        return DeviceLat;
    }

    public void setDeviceLat(String DeviceLat) {
        this.DeviceLat = DeviceLat;
    }

    public String getDeviceLong() {
        return DeviceLong;
    }

    public void setDeviceLong(String DeviceLong) {
        this.DeviceLong = DeviceLong;
    }

    /**
     * Kept as a String, so any leading zeros in the digits are preserved.
     */
    public String getDeviceIMEI() {
        return DeviceIMEI;
    }

    public void setDeviceIMEI(String DeviceIMEI) {
        this.DeviceIMEI = DeviceIMEI;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getVehiclePhoto() {
        return VehiclePhoto;
    }

    public void setVehiclePhoto(String VehiclePhoto) {
        this.VehiclePhoto = VehiclePhoto;
    }

    /**
     * Returns blob exactly as stored; no encoding or decoding happens in this class.
     */
    public String getBlob() {
        return blob;
    }

    public void setBlob(String blob) {
        this.blob = blob;
    }
}
