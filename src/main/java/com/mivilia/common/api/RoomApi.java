/*
 * Declares the asynchronous Retrofit calls for rooms. These cover QR generation, following, owner
 * lookup, interview follow-ups, info updates, decoration records, members and pets, steward room
 * lists and details, and steward likes. Steward list calls are paged through an int path segment
 * rather than a query parameter. Most results come wrapped in MessageTo, but the search, all-rooms
 * and contacts calls deserialize bare lists.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.owner.OwnerInfoTo;
import com.mivilia.ihome.module.room.RoomDecorationFindParam;
import com.mivilia.ihome.module.room.RoomDecorationParam;
import com.mivilia.ihome.module.room.RoomDecorationTo;
import com.mivilia.ihome.module.room.RoomFollowParam;
import com.mivilia.ihome.module.room.RoomInfoParam;
import com.mivilia.ihome.module.room.RoomInfoTo;
import com.mivilia.ihome.module.room.RoomInterviewFindParam;
import com.mivilia.ihome.module.room.RoomInterviewParam;
import com.mivilia.ihome.module.room.RoomInterviewTo;
import com.mivilia.ihome.module.room.RoomMemberParam;
import com.mivilia.ihome.module.room.RoomMemberTo;
import com.mivilia.ihome.module.room.RoomOwnerQueryParam;
import com.mivilia.ihome.module.room.RoomOwnerTo;
import com.mivilia.ihome.module.room.RoomPetFindParam;
import com.mivilia.ihome.module.room.RoomPetParam;
import com.mivilia.ihome.module.room.RoomPetTo;
import com.mivilia.ihome.module.room.RoomQRParam;
import com.mivilia.ihome.module.room.StewardGoodParam;
import com.mivilia.ihome.module.room.StewardGoodTo;
import com.mivilia.ihome.module.room.StewardInfoTo;
import com.mivilia.ihome.module.room.StewardParam;
import com.mivilia.ihome.module.room.StewardRoomCountTo;
import com.mivilia.ihome.module.room.StewardRoomInfoTo;
import com.mivilia.ihome.module.room.StewardRoomParam;
import com.mivilia.ihome.module.room.StewardRoomTo;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface RoomApi {
    /*room*/
    @POST("/api/v1/room/generator_qr")
    void generatorQr(@Body RoomQRParam param, Callback<MessageTo<String>> messageTo);

    /**
     * The callback is typed Void, so it only signals success or failure and carries no data.
     */
    @POST("/api/v1/room/follow")
    void followRoom(@Body RoomFollowParam param, Callback<Void> result);

    @POST("/api/v1/room/find_owner")
    void findRoomOwner(@Body RoomOwnerQueryParam param, Callback<MessageTo<RoomOwnerTo>> messageTo);

    /**
     * Posts a filter object rather than a path id and returns the matching interviews as one
     * MessageTo list.
     */
    @POST("/api/v1/room/interview/find")
    void findByRoom(@Body RoomInterviewFindParam param, Callback<MessageTo<List<RoomInterviewTo>>> messageTo);

    /*Followup*/
    @POST("/api/v1/room/interview/save")
    void save(@Body RoomInterviewParam param, Callback<MessageTo<RoomInterviewTo>> result);

    @GET("/api/v1/room//interview/{sid}")
    void findBySid(@Path("sid") String sid, Callback<MessageTo<RoomInterviewTo>> result);

    /**
     * The four update calls that follow all post RoomInfoParam but return different types: String
     * here and for property info, RoomInfoTo for family info, and StewardRoomInfoTo for room info.
     */
    @POST("/api/v1/room/update_remark")
    void update_remark_info(@Body RoomInfoParam param, Callback<MessageTo<String>> result);

    @POST("/api/v1/room/update_property_info")
    void update_property_info(@Body RoomInfoParam param, Callback<MessageTo<String>> result);

    @POST("/api/v1/room/update_family_info")
    void update_family_info(@Body RoomInfoParam param, Callback<MessageTo<RoomInfoTo>> result);

    @POST("/api/v1/room/update_room_info")
    void updateRoomInfo(@Body RoomInfoParam param, Callback<MessageTo<StewardRoomInfoTo>> result);

    /**
     * Unlike the other update calls, this one posts a RoomInfoTo as the body and receives the same
     * type back.
     */
    @POST("/api/v1/room/addIndividualization")
    void update_personality_info(@Body RoomInfoTo param, Callback<MessageTo<RoomInfoTo>> result);

    /*Decoration*/
    @POST("/api/v1/room/decoration/save")
    void decorationSave(@Body RoomDecorationParam param, Callback<MessageTo<RoomDecorationTo>> result);

    /**
     * Deletes by sid with a GET; the MessageTo<Void> result carries no payload.
     */
    @GET("/decoration/delete/{sid}")
    void decorationDelete(@Path("sid") String sid, Callback<MessageTo<Void>> result);

    @POST("/api/v1/room/decoration/find")
    void decorationFind(@Body RoomDecorationFindParam param, Callback<MessageTo<List<RoomDecorationTo>>> messageTo);

    /*room_member*/
    @POST("/api/v1/room/add_family_member")
    void updateTenantRoomMember(@Body RoomMemberParam param, Callback<MessageTo<RoomMemberTo>> result);

    /**
     * add_family_member, update_room_member and del_room_member all take RoomMemberParam, so one
     * object shape serves add, update and delete.
     */
    @POST("/api/v1/room/update_room_member")
    void updateRoomMember(@Body RoomMemberParam param, Callback<MessageTo<RoomMemberTo>> result);

    /**
     * Removes a tenant by an id in the path, whereas delRoomMember below sends a body; the Java
     * parameter sid binds to {memberSid}.
     */
    @GET("/api/v1/room/del_tenant/{memberSid}")
    void delTenant(@Path("memberSid") String sid, Callback<MessageTo<Void>> result);

    @POST("/api/v1/room/del_room_member")
    void delRoomMember(@Body RoomMemberParam param, Callback<MessageTo<Void>> result);

    /*room_pet*/
    @POST("/api/v1/room/update_room_pet")
    void updateRoomPet(@Body RoomPetParam param, Callback<MessageTo<RoomPetTo>> result);

    @POST("/api/v1/room/del_room_pet")
    void delRoomPet(@Body RoomPetParam param, Callback<MessageTo<Void>> result);

    @POST("/api/v1/room/pets")
    void findPets(@Body RoomPetFindParam param, Callback<MessageTo<List<RoomPetTo>>> result);

    /*steward*/
    @POST("/api/v1/room/save/steward-signature")
    void saveStewardSignature(@Body StewardParam param, Callback<MessageTo<OwnerInfoTo>> result);

    /**
     * Fetches a steward's counts as a single object, separately from the paged lists below.
     */
    @GET("/api/v3/rooms/steward-count/{userSid}")
    void findStewardCount(@Path("userSid") String userSid, Callback<MessageTo<StewardRoomCountTo>> result);

    /**
     * page is an int formatted into the path, so userSid "u1" and page 2 request
     * /api/v3/rooms/steward/u1/2; the bill, processing and bad lists use the same shape.
     */
    @GET("/api/v3/rooms/steward/{userSid}/{page}")
    void findStewardRoomALL(@Path("userSid") String sid, @Path("page") int page, Callback<MessageTo<List<StewardRoomTo>>> result);

    @GET("/api/v3/rooms/steward-bill/{userSid}/{page}")
    void findStewardRoomBill(@Path("userSid") String sid, @Path("page") int page, Callback<MessageTo<List<StewardRoomTo>>> result);

    @GET("/api/v3/rooms/steward-processing/{userSid}/{page}")
    void findStewardRoomProcessing(@Path("userSid") String sid, @Path("page") int page, Callback<MessageTo<List<StewardRoomTo>>> result);

    @GET("/api/v3/rooms/steward-bad/{userSid}/{page}")
    void findStewardRoomBad(@Path("userSid") String sid, @Path("page") int page, Callback<MessageTo<List<StewardRoomTo>>> result);

    /**
     * roomNo and page are both path segments, and Retrofit URL-encodes path values by default, so
     * a room number containing a space or slash stays one segment. The response is a bare list,
     * not a MessageTo like the sibling list calls.
     */
    @GET("/api/v3/rooms/steward/search/{userSid}/{roomNo}/{page}")
    void findStewardSearch(@Path("userSid") String sid, @Path("roomNo") String roomNo, @Path("page") int page, Callback<List<StewardRoomTo>> result);

    /**
     * The three steward detail calls post the same StewardRoomParam and return StewardRoomInfoTo,
     * differing in endpoint.
     */
    @POST("/api/v1/room/steward_detail")
    void findStewardRoomInfo(@Body StewardRoomParam param, Callback<MessageTo<StewardRoomInfoTo>> result);

    @POST("/api/v1/room/steward2")
    void findStewardRoomInfo2(@Body StewardRoomParam param, Callback<MessageTo<StewardRoomInfoTo>> result);

    @POST("/api/v1/room/steward_roomInfo_detail")
    void findStewardRoomInfo3(@Body StewardRoomParam param, Callback<MessageTo<StewardRoomInfoTo>> result);

    /*steward-good*/
    @POST("/api/v1/room/steward-like")
    void likeSteward(@Body StewardGoodParam param, Callback<Void> result);

    /**
     * Reads a steward's good records by stewardSid; likeSteward above posts with a Void callback,
     * so nothing comes back from that call itself.
     */
    @GET("/api/v1/room/steward-good/{stewardSid}")
    void findStewardGoodBySid(@Path("stewardSid") String stewardSid, Callback<MessageTo<List<StewardGoodTo>>> result);

    /**
     * Both ids are path segments in steward-then-owner order, for example
     * /api/v1/room/steward-info/s1/o2.
     */
    @GET("/api/v1/room/steward-info/{stewardSid}/{ownerSid}")
    void findStewardInfoBySid(@Path("stewardSid") String stewardSid, @Path("ownerSid") String ownerSid, Callback<MessageTo<StewardInfoTo>> result);

    /**
     * Yields a bare list of string maps keyed by whatever names the server sends, with no
     * MessageTo wrapper; the parameter sid binds to {apartmentSid}.
     */
    @GET("/api/v3/rooms/{apartmentSid}")
    void getAll(@Path("apartmentSid") String sid, Callback<List<Map<String, String>>> result);

    /**
     * Has the same untyped map-list shape as getAll, fetched per room instead of per apartment.
     */
    @GET("/api/v3/rooms/{roomSid}/contacts")
    void roomContacts(@Path("roomSid") String sid, Callback<List<Map<String, String>>> result);

}
