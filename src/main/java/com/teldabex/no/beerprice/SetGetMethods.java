/*
 * Holds one record's values, each written by a setter and read back by its paired getter, with no
 * logic between them except in setDistance. setDistance is the one derived value: it reads the
 * latitude and longitude strings already stored on the object and measures from them to a
 * caller-supplied point through Android's Location.distanceBetween. Because of that shared state,
 * setLatitude and setLongitude, or direct writes to those fields, must come before setDistance.
 * Every other accessor pair is independent, so any subset may be filled in any order.
 */
package com.teldabex.no.beerprice;

import android.location.Location;

/**
 * Plain data holder with no constructor, so every field starts at its Java default (0, 0.0f, 0.0
 * or null) until a setter or direct write assigns it. The fields are public while the accessors
 * have no modifier, so code outside com.teldabex.no.beerprice can read and write the fields but
 * cannot call the methods. No setter validates, trims or copies its argument.
 */
public class SetGetMethods{
	/**
	 * Besides the three ids/counts at the front, twenty-eight of these ints form a per-weekday
	 * grid: for each day Sunday to Saturday there is a Price and a Price05 field, and the
	 * EV-prefixed block repeats the same fourteen under other names. The four after it (opttyp,
	 * lock, no_of_favorite, price05) are standalone and not tied to a weekday.
	 */
	public int id,bar_id,total_brand,sunPrice,sunPrice05,
			monPrice,monPrice05,tuePrice,tuePrice05,wedPrice,wedPrice05,
			thuPrice,thuPrice05,friPrice,friPrice05,satPrice,satPrice05,
	sunEVPrice,sunEVPrice05,monEVPrice,monEVPrice05,tueEVPrice,tueEVPrice05,
			wedEVPrice,wedEVPrice05,thuEVPrice,thuEVPrice05,friEVPrice,friEVPrice05,
			satEVPrice,satEVPrice05,opttyp,lock,no_of_favorite,price05;
	/**
	 * A float, distinct from the String field rating declared below; setRatings writes this one
	 * and setRating writes the other, so the two can hold unrelated values.
	 */
	public float ratings;
	/**
	 * The field names do not always match their accessor names: add sits behind
	 * setAddress/getAddress, modify behind setModBy/getModBy, and username, comment and cityname
	 * are set from parameters named differently. latitude and longitude are kept as text and must
	 * parse as floating-point numbers before setDistance can use them. no_of_ratings is a String
	 * even though no_of_favorite is an int, so anything numeric done with it needs parsing first.
	 */
	public String faq,ans,validity,name,country,latitude,longitude,fb_id,username,comment,
			rating,language,title,img_portrait,img_portrait_url,cityname,add,phone,email,web,
			fbtitle,fbpage,twittile,twittpage,reportedby,modify,reportedtime,reporterfbname,
			sunsame,sunchange,monsame,monchange,tuesame,tuechange,wedsame,wedchange,thusame,
			thuchange,frisame,frichange,satsame,satchange,sunCBrand,sunCSize,monCBrand,
			monCSize,tueCBrand,tueCSize,wedCBrand,wedCSize,thuCBrand,thuCSize,friCBrand,
			friCSize,satCBrand,satCSize,sunEVCBrand,sunEVCSize,monEVCBrand,monEVCSize,tueEVCBrand,
			tueEVCSize,wedEVCBrand,wedEVCSize,thuEVCBrand,thuEVCSize,friEVCBrand,friEVCSize,
			satEVCBrand,satEVCSize,optimg,friendId,friendName,last_update_price,
			no_of_ratings,firstname,lastname,fbname;
	/**
	 * Declared apart from the int list above but read and written only through setCIFlag/getCIFlag
	 * or direct field access, like the others.
	 */
	public int ciflag;
	/**
	 * Written by setDistance and by nothing else in this class; it reads 0.0 until setDistance
	 * runs or the public field is assigned directly.
	 */
	public double distance;
	
    /**
     * id and bar_id are separate fields with separate accessors, so setting one leaves the other
     * unchanged.
     */
    void setId(int id)
    {
		this.id=id;
    }

    int getId(){
        return id;
    }
    void setFaq(String faq)
    {
		this.faq=faq;
    }
    String getFaq(){
        return faq;
    }
    void setAns(String ans)
    {
		this.ans=ans;
    }
    String getAns(){
        return ans;
    }
    void setValidity(String validity) {
		this.validity=validity;
    }
    String getValidity(){
    	return validity;
    }
    void setName(String name) {
		this.name=name;
    }
    String getName(){
        return name;
    }
    void setCountry(String country) {
		this.country=country;
    }
    String getCountry(){
        return country;
    }
    void setLatitude(String latitude) {
		this.latitude=latitude;
    }
    String getLatitude(){
        return latitude;
    }
    void setLongitude(String longitude) {
		this.longitude=longitude;
    }
    String getLongitude(){
        return longitude;
    }
    /**
     * The accessor name drops the underscore, but the stored field is fb_id.
     */
    void setFbId(String fb_id) {
		this.fb_id=fb_id;
    }
    String getFbId(){
        return fb_id;
    }
    void setBarId(int bar_id) {
		this.bar_id=bar_id;
    }
    int getBarId(){
        return bar_id;
    }
    
    /**
     * Stores the user_name argument in the field username; no other field is touched.
     */
    void setUsername(String user_name) {
		this.username=user_name;
    }
    String getUsername(){
        return username;
    }
 
    void setComment(String mycomment) {
		this.comment=mycomment;
    }
    String getComment(){
        return comment;
    }
    /**
     * Writes the float ratings, not the String rating handled by setRating below.
     */
    void setRatings(float my_rating) {
		this.ratings=my_rating;
    }
    float getRatings(){
        return ratings;
    }
    /**
     * Writes the String rating; the float set by setRatings stays unchanged.
     */
    void setRating(String myrating) {
		this.rating=myrating;
    }
    String getRating(){
        return rating;
    }
    void setLanguage(String language) {
		this.language=language;
    }
    String getLanguage(){
        return language;
    }
    void setTitle(String title) {
		this.title=title;
    }
    String getTitle(){
        return title;
    }
    void setImgPortrait(String img_portrait){
		this.img_portrait=img_portrait;
    }
    String getImgPortrait(){
        return img_portrait;
    }
    void setImgPortraitUrl(String img_portrait_url){
		this.img_portrait_url=img_portrait_url;
    }
    String getImgPortraitUrl(){
        return img_portrait_url;
    }
    void setTotalBrand(int total_brand){
		this.total_brand=total_brand;
    }
    int getTotalBrand(){
        return total_brand;
    }
    void setCityname(String city_name){
		this.cityname=city_name;
    }
    String getCityname(){
        return cityname;
    }
    /**
     * The backing field is named add, so direct field reads elsewhere use that name rather than
     * address.
     */
    void setAddress(String add){
		this.add=add;
    }
    String getAddress(){
        return add;
    }
    void setPhone(String phone){
		this.phone=phone;
    }
    String getPhone(){
        return phone;
    }
    void setEmail(String email){
		this.email=email;
    }
    String getEmail(){
        return email;
    }
    void setWeb(String web){
		this.web=web;
    }
    String getWeb(){
        return web;
    }
    void setFbtitle(String fbtitle){
		this.fbtitle=fbtitle;
    }
    String getFbtitle(){
        return fbtitle;
    }
    void setFbpage(String fbpage){
		this.fbpage=fbpage;
    }
    String getFbpage(){
        return fbpage;
    }
    /**
     * twittile is the field and accessor spelling as it stands; renaming one without the other
     * breaks the pair.
     */
    void setTwittile(String twittile){
		this.twittile=twittile;
    }
    String getTwittile(){
        return twittile;
    }
    void setTwittpage(String twittpage){
		this.twittpage=twittpage;
    }
    String getTwittpage(){
        return twittpage;
    }   
    void setReportedBy(String reportedby){
		this.reportedby=reportedby;
    }
    String getReportedBy(){
        return reportedby;
    }  
    void setReportedTime(String reportedtime){
		this.reportedtime=reportedtime;
    }
    String getReportedTime(){
        return reportedtime;
    }
    /**
     * The value goes into the field modify, so getModBy and a direct read of modify always agree.
     */
    void setModBy(String modify){
		this.modify=modify;
    }
    String getModBy(){
        return modify;
    }
    void setReporterfbname(String reporterfbname){
		this.reporterfbname=reporterfbname;
    }
    String getReporterfbname(){
        return reporterfbname;
    }
    
    void setLastUpdatePrice(String last_update_price){
		this.last_update_price=last_update_price;
    }
    String getLastUpdatePrice(){
        return last_update_price;
    }
    /**
     * Stored as a String, so a count arrives and leaves as text and callers parse it themselves.
     */
    void setNoOfRatings(String no_of_ratings){
		this.no_of_ratings=no_of_ratings;
    }
    String getNoOfRatings(){
        return no_of_ratings;
    }
    
    
    /**
     * The same/change pairs are declared starting at Saturday and then run Sunday through Friday;
     * declaration order has no effect, since each pair touches only its own field.
     */
    void setSatSame(String satsame){
		this.satsame=satsame;
    }
    String getSatSame(){
        return satsame;
    } 
    void setSatChange(String satchange){
		this.satchange=satchange;
    }
    String getSatChange(){
        return satchange;
    }    
    void setSunSame(String sunsame){
		this.sunsame=sunsame;
    }
    String getSunSame(){
        return sunsame;
    }
    void setSunChange(String sunchange){
		this.sunchange=sunchange;
    }
    String getSunChange(){
        return sunchange;
    }
    void setMonSame(String monsame){
		this.monsame=monsame;
    }
    String getMonSame(){
        return monsame;
    }
    void setMonChange(String monchange){
		this.monchange=monchange;
    }
    String getMonChange(){
        return monchange;
    }
    void setTueSame(String tuesame){
		this.tuesame=tuesame;
    }
    String getTueSame(){
        return tuesame;
    }
    void setTueChange(String tuechange){
		this.tuechange=tuechange;
    }
    String getTueChange(){
        return tuechange;
    }  
    void setWedSame(String wedsame){
		this.wedsame=wedsame;
    }
    String getWedSame(){
        return wedsame;
    }
    void setWedChange(String wedchange){
		this.wedchange=wedchange;
    }
    String getWedChange(){
        return wedchange;
    }  
    void setThuSame(String thusame){
		this.thusame=thusame;
    }
    String getThuSame(){
        return thusame;
    }
    void setThuChange(String thuchange){
		this.thuchange=thuchange;
    }
    String getThuChange(){
        return thuchange;
    } 
    void setFriSame(String frisame){
		this.frisame=frisame;
    }
    String getFriSame(){
        return frisame;
    }
    void setFriChange(String frichange){
		this.frichange=frichange;
    }
    String getFriChange(){
        return frichange;
    }  
   
    /**
     * From here each weekday gets four accessor pairs in the same order: Price and Price05 as
     * ints, then CBrand and CSize as Strings. Changing one day's values never alters another
     * day's.
     */
    void setSunPrice(int sunPrice){
		this.sunPrice=sunPrice;
	}
	int getSunPrice(){
        return sunPrice;
    }
    void setSunPrice05(int sunPrice05){
		this.sunPrice05=sunPrice05;
	}
	int getSunPrice05(){
        return sunPrice05;
    }
    void setSunCBrand(String sunCBrand){
		this.sunCBrand=sunCBrand;
	}
	String getSunCBrand(){
        return sunCBrand;
    }
    void setSunCSize(String sunCSize){
		this.sunCSize=sunCSize;
	}
	String getSunCSize(){
        return sunCSize;
    }
    void setMonPrice(int monPrice){
		this.monPrice=monPrice;
	}
	int getMonPrice(){
        return monPrice;
    }
    void setMonPrice05(int monPrice05){
		this.monPrice05=monPrice05;
	}
	int getMonPrice05(){
        return monPrice05;
    }
    void setMonCBrand(String monCBrand){
		this.monCBrand=monCBrand;
	}
	String getMonCBrand(){
        return monCBrand;
    }
    void setMonCSize(String monCSize){
		this.monCSize=monCSize;
	}
	String getMonCSize(){
        return monCSize;
    }
    void setTuePrice(int tuePrice){
		this.tuePrice=tuePrice;
	}
	int getTuePrice(){
        return tuePrice;
    }
    void setTuePrice05(int tuePrice05){
		this.tuePrice05=tuePrice05;
	}
	int getTuePrice05(){
        return tuePrice05;
    }
    void setTueCBrand(String tueCBrand){
		this.tueCBrand=tueCBrand;
	}
	String getTueCBrand(){
        return tueCBrand;
    }
    void setTueCSize(String tueCSize){
		this.tueCSize=tueCSize;
	}
	String getTueCSize(){
        return tueCSize;
    }
    void setWedPrice(int wedPrice){
		this.wedPrice=wedPrice;
	}
	int getWedPrice(){
        return wedPrice;
    }
    void setWedPrice05(int wedPrice05){
		this.wedPrice05=wedPrice05;
	}
	int getWedPrice05(){
        return wedPrice05;
    }
    void setWedCBrand(String wedCBrand){
		this.wedCBrand=wedCBrand;
	}
	String getWedCBrand(){
        return wedCBrand;
    }
    void setWedCSize(String wedCSize){
		this.wedCSize=wedCSize;
	}
	String getWedCSize(){
        return wedCSize;
    }
    void setThuPrice(int thuPrice){
		this.thuPrice=thuPrice;
	}
	int getThuPrice(){
        return thuPrice;
    }
    void setThuPrice05(int thuPrice05){
		this.thuPrice05=thuPrice05;
	}
	int getThuPrice05(){
        return thuPrice05;
    }
    void setThuCBrand(String thuCBrand){
		this.thuCBrand=thuCBrand;
	}
	String getThuCBrand(){
        return thuCBrand;
    }
    void setThuCSize(String thuCSize){
		this.thuCSize=thuCSize;
	}
	String getThuCSize(){
        return thuCSize;
    }
    void setFriPrice(int friPrice){
		this.friPrice=friPrice;
	}
	int getFriPrice(){
        return friPrice;
    }
    void setFriPrice05(int friPrice05){
		this.friPrice05=friPrice05;
	}
	int getFriPrice05(){
        return friPrice05;
    }
    void setFriCBrand(String friCBrand){
		this.friCBrand=friCBrand;
	}
	String getFriCBrand(){
        return friCBrand;
    }
    void setFriCSize(String friCSize){
		this.friCSize=friCSize;
	}
	String getFriCSize(){
        return friCSize;
    } 
    
    void setSatPrice(int satPrice){
		this.satPrice=satPrice;
	}
	int getSatPrice(){
        return satPrice;
    }
    void setSatPrice05(int satPrice05){
		this.satPrice05=satPrice05;
	}
	int getSatPrice05(){
        return satPrice05;
    }
    void setSatCBrand(String satCBrand){
		this.satCBrand=satCBrand;
	}
	String getSatCBrand(){
        return satCBrand;
    }
    void setSatCSize(String satCSize){
		this.satCSize=satCSize;
	}
	String getSatCSize(){
        return satCSize;
    }
    
    /**
     * The EV block mirrors the weekday block above field for field, with separate storage, so a
     * value written through setSunPrice is not visible through getSunEVPrice.
     */
    void setSunEVPrice(int sunEVPrice){
		this.sunEVPrice=sunEVPrice;
	}
	int getSunEVPrice(){
        return sunEVPrice;
    }
    void setSunEVPrice05(int sunEVPrice05){
		this.sunEVPrice05=sunEVPrice05;
	}
	int getSunEVPrice05(){
        return sunEVPrice05;
    }
    void setSunEVCBrand(String sunEVCBrand){
		this.sunEVCBrand=sunEVCBrand;
	}
	String getSunEVCBrand(){
        return sunEVCBrand;
    }
    void setSunEVCSize(String sunEVCSize){
		this.sunEVCSize=sunEVCSize;
	}
	String getSunEVCSize(){
        return sunEVCSize;
    }
    void setMonEVPrice(int monEVPrice){
		this.monEVPrice=monEVPrice;
	}
	int getMonEVPrice(){
        return monEVPrice;
    }
    void setMonEVPrice05(int monEVPrice05){
		this.monEVPrice05=monEVPrice05;
	}
	int getMonEVPrice05(){
        return monEVPrice05;
    }
    void setMonEVCBrand(String monEVCBrand){
		this.monEVCBrand=monEVCBrand;
	}
	String getMonEVCBrand(){
        return monEVCBrand;
    }
    void setMonEVCSize(String monEVCSize){
		this.monEVCSize=monEVCSize;
	}
	String getMonEVCSize(){
        return monEVCSize;
    }
    void setTueEVPrice(int tueEVPrice){
		this.tueEVPrice=tueEVPrice;
	}
	int getTueEVPrice(){
        return tueEVPrice;
    }
    void setTueEVPrice05(int tueEVPrice05){
		this.tueEVPrice05=tueEVPrice05;
	}
	int getTueEVPrice05(){
        return tueEVPrice05;
    }
    void setTueEVCBrand(String tueEVCBrand){
		this.tueEVCBrand=tueEVCBrand;
	}
	String getTueEVCBrand(){
        return tueEVCBrand;
    }
    void setTueEVCSize(String tueEVCSize){
		this.tueEVCSize=tueEVCSize;
	}
	String getTueEVCSize(){
        return tueEVCSize;
    }
    void setWedEVPrice(int wedEVPrice){
		this.wedEVPrice=wedEVPrice;
	}
	int getWedEVPrice(){
        return wedEVPrice;
    }
    void setWedEVPrice05(int wedEVPrice05){
		this.wedEVPrice05=wedEVPrice05;
	}
	int getWedEVPrice05(){
        return wedEVPrice05;
    }
    void setWedEVCBrand(String wedEVCBrand){
		this.wedEVCBrand=wedEVCBrand;
	}
	String getWedEVCBrand(){
        return wedEVCBrand;
    }
    void setWedEVCSize(String wedEVCSize){
		this.wedEVCSize=wedEVCSize;
	}
	String getWedEVCSize(){
        return wedEVCSize;
    }
    void setThuEVPrice(int thuEVPrice){
		this.thuEVPrice=thuEVPrice;
	}
	int getThuEVPrice(){
        return thuEVPrice;
    }
    void setThuEVPrice05(int thuEVPrice05){
		this.thuEVPrice05=thuEVPrice05;
	}
	int getThuEVPrice05(){
        return thuEVPrice05;
    }
    void setThuEVCBrand(String thuEVCBrand){
		this.thuEVCBrand=thuEVCBrand;
	}
	String getThuEVCBrand(){
        return thuEVCBrand;
    }
    void setThuEVCSize(String thuEVCSize){
		this.thuEVCSize=thuEVCSize;
	}
	String getThuEVCSize(){
        return thuEVCSize;
    }
    void setFriEVPrice(int friEVPrice){
		this.friEVPrice=friEVPrice;
	}
	int getFriEVPrice(){
        return friEVPrice;
    }
    void setFriEVPrice05(int friEVPrice05){
		this.friEVPrice05=friEVPrice05;
	}
	int getFriEVPrice05(){
        return friEVPrice05;
    }
    void setFriEVCBrand(String friEVCBrand){
		this.friEVCBrand=friEVCBrand;
	}
	String getFriEVCBrand(){
        return friEVCBrand;
    }
    void setFriEVCSize(String friEVCSize){
		this.friEVCSize=friEVCSize;
	}
	String getFriEVCSize(){
        return friEVCSize;
    }    
    void setSatEVPrice(int satEVPrice){
		this.satEVPrice=satEVPrice;
	}
	int getSatEVPrice(){
        return satEVPrice;
    }
    void setSatEVPrice05(int satEVPrice05){
		this.satEVPrice05=satEVPrice05;
	}
	int getSatEVPrice05(){
        return satEVPrice05;
    }
    void setSatEVCBrand(String satEVCBrand){
		this.satEVCBrand=satEVCBrand;
	}
	String getSatEVCBrand(){
        return satEVCBrand;
    }
    void setSatEVCSize(String satEVCSize){
		this.satEVCSize=satEVCSize;
	}
	String getSatEVCSize(){
        return satEVCSize;
    }  
    
    
    /**
     * A plain int with no range check; any value, including negatives, is kept as given.
     */
    void setLock(int lock){
		this.lock=lock;
	}
	int getLock(){
        return lock;
    }
    /**
     * A single value not tied to any weekday, kept apart from the fourteen per-day Price05 fields.
     */
    void setPrice05(int price05){
		this.price05=price05;
	}
	int getPrice05(){
        return price05;
    }
	void setOptimg(String optimg){
		this.optimg=optimg;
	}
	String getOptimg(){
        return optimg;
    }
	/**
	 * opttyp is stored as an int while its companion optimg is a String; each pair is set
	 * independently.
	 */
	void setOpttyp(int opttyp){
		this.opttyp=opttyp;
	}
	int getOpttyp(){
        return opttyp;
    }
	void setFriendId(String friendId){
		this.friendId=friendId;
	}
	String getFriendId(){
        return friendId;
    }
	void setFriendName(String friendName){
		this.friendName=friendName;
	}
	String getFriendName(){
        return friendName;
    }
    /**
     * firstname, lastname and fbname are separate fields; nothing here combines them into a full
     * name.
     */
    void setFirstName(String firstname){
		this.firstname=firstname;
	}
	String getFirstName(){
        return firstname;
    }
    void setLastName(String lastname){
		this.lastname=lastname;
	}
	String getLastName(){
        return lastname;
    }
    void setFBName(String fbname){
		this.fbname=fbname;
	}
	String getFBName(){
        return fbname;
    }
    /**
     * The accessor spelling CIFlag maps to the lower-case field ciflag.
     */
    void setCIFlag(int ciflag){
		this.ciflag=ciflag;	
	}
	int getCIFlag(){
        return ciflag;
    }
    /**
     * Both arguments are boxed Doubles, so passing null throws a NullPointerException when they
     * are unboxed for the call. latitude and longitude must already hold numeric text: null makes
     * Float.valueOf throw NullPointerException, and non-numeric text makes it throw
     * NumberFormatException; in either case distance keeps its previous value.
     */
    void setDistance(Double user_latitude,Double user_longitude){
		// distanceBetween writes the distance into index 0 and, when the array has at least two
		// slots, the initial bearing into index 1; only index 0 is read afterwards.
		float[] tmpDistance= {0,0};
    	
    	// The stored strings are parsed to float and then widened to double for distanceBetween,
    	// so a latitude of "0.1" reaches it as 0.10000000149011612, while the user coordinates
    	// pass through at full double precision.
    	Location.distanceBetween(Float.valueOf(latitude), Float.valueOf(longitude), user_latitude,
				    			user_longitude, tmpDistance);
		// Copies the float result, which is in meters, into the double field; if the stored point
		// and the user point are identical, the result is 0.0.
		this.distance=tmpDistance[0];	    		
    	
    	
	}
	/**
	 * Returns whatever the last setDistance call computed, so after the user's position changes,
	 * setDistance must be called again for this value to follow.
	 */
	double getDistance(){
        return distance;
    }
    /**
     * no_of_favorite is an int while no_of_ratings is a String, so the two counts need different
     * handling when compared or displayed.
     */
    void setNoOfFavorite(int no_of_favorite){
		this.no_of_favorite=no_of_favorite;	
	}
	int getNoOfFavorite(){
        return no_of_favorite;
    }
    
}
