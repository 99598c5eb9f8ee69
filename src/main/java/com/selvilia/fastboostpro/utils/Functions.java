/*
 * Provides two static helpers with no shared state. One reports whether a package named
 * "com.instagram.android" is among the applications the PackageManager lists. The other builds a
 * hard-coded catalogue of hashtag categories as TagModel objects. The package check reads the
 * PackageManager from the InstagramFollowingApplication singleton, so it can only run once that
 * singleton has been created. The catalogue needs no context and builds new objects on every call,
 * so callers can change the result without affecting later calls.
 */
package com.selvilia.fastboostpro.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.selvilia.fastboostpro.InstagramFollowingApplication;
import com.selvilia.fastboostpro.Models.TagModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so the methods can be called in any order and from any
 * place without setup.
 */
public class Functions {

    /**
     * Returns true if any listed application has the exact package name "com.instagram.android".
     * Which packages appear in the list depends on the platform's package-visibility rules and the
     * app's manifest, so false can also mean the package is installed but not visible to this app.
     */
    public static boolean isInstagramInstalled() {
        boolean isInstalled = false;
        // Uses the application-wide context rather than an Activity, so the check does not depend
        // on any screen being alive. It does need getInstance() to return a usable instance at the
        // time of the call.
        PackageManager pm = InstagramFollowingApplication.getInstance().getPackageManager();
        // A flags value of 0 asks for the basic ApplicationInfo of each package without extra
        // metadata, which is enough because only packageName is read.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            // The comparison is exact and case-sensitive. The loop does not break on a match: it
            // always walks every package, and the result is the same whether one entry or several
            // match. For example, with 150 packages and a match at the first, all 150 are still
            // checked.
            if (packageInfo.packageName.equals("com.instagram.android")) isInstalled = true;
        }
        // An empty package list leaves the flag at its initial false.
        return isInstalled;
    }

    /**
     * Builds a new ArrayList of 24 categories in a fixed order, each with an id, a display name
     * and one string of tags. Ids run from 1 to 24 and equal list position plus one, so index 0
     * holds id 1 ("Popular") and index 23 holds id 24 ("Urban"). Nothing is cached, so every call
     * allocates the full set again.
     */
    public static List<TagModel> tagModels() {
        List<TagModel> tagModels = new ArrayList<TagModel>();
        // One variable is reused for every category. It is only a reference, so the list keeps
        // each separate object that was added, not the variable.
        TagModel tagModel = null;

        // A new TagModel must be created before each group of setters. Reusing the previous object
        // would make the list hold the same reference several times, and every entry would show
        // the last category's values.
        tagModel = new TagModel();
        // Ids are written by hand. Adding or removing a category in the middle means renumbering
        // the blocks after it to keep the id equal to position plus one.
        tagModel.setTagID(1);
        tagModel.setTagName("Popular");
        // Tags are stored as a single string in which each tag starts with '#' and tags are
        // separated by single spaces. Splitting on a space therefore yields one token per hashtag,
        // with the '#' kept.
        tagModel.setTags("#love #instagood #me #cute #tbt #photooftheday #instamood #iphonesia #tweegram #picoftheday #igers #girl #beautiful #instadaily #summer #instagramhub #iphoneonly #follow #igdaily #bestoftheday #happy #picstitch #tagblender #jj #sky #nofilter #fashion #followme #fun #sun");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(2);
        tagModel.setTagName("Likes");
        // Categories are independent strings and can share tags, for example "#instagood" here and
        // in "Popular". "#tagblender" appears in every one of the 24 categories, so combining
        // categories yields repeated tags unless the caller removes duplicates.
        tagModel.setTags("#f4f #s4s #l4l #c4c #likeforlike #likeall #like4like #likes4likes #liking #instagood #tagblender #follow #followme #followback #followforfollow #follow4follow #followers #followher #follower #followhim #followbackteam #followall #comment #comments #commentback #comment4comment #commentbelow #shoutout #shoutouts #shoutoutback");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(3);
        tagModel.setTagName("Comments");
        tagModel.setTags("#commentbelow #tagblender #comment4comment #comments #commentback #c4c #commentall #commentalways #pleasecomment #commentteam #commentbackteam #photooftheday #commenter #commenting #love #comments4comments #instagood #f4f #s4s #l4l #comment #shoutout #shoutouts #shoutoutback #commentplease #commentsplease #pleasecomments #likecomment #likecommentfollow #commentlike");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(4);
        tagModel.setTagName("Follow");
        tagModel.setTags("#follow #followme #followback #followforfollow #follow4follow #followers #followher #follower #followhim #followbackteam #followall #followbackalways #follows #following #followgram #followalways #tagblender #followstagram #followshoutoutlikecomment #follownow #followus #followmefollowyou #followmeplease #followbackinstantly #f4f #followmeback #followyou #followforlike #ifollowback #ifollow");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(5);
        tagModel.setTagName("Shoutout");
        tagModel.setTags("#shoutoutback #shoutout4shoutou #so #so4so #soback #shoutouter #shoutouts #tagblender #shoutout4shoutout #s4s #shoutoutforshoutout #sobackteam #thankyou #shoutmeout #shout_out #shouts #shoutoutpage #shoutouts_4_pets #shoutoutme #shoutoutshere #shoutouts4free #shoutouts_4_cats #shoutoutsforyou #shoutoutplease #f4f #l4l #c4c #followhim #followbackteam #shoutoutsforfree");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(6);
        tagModel.setTagName("Video");
        tagModel.setTags("#videogram #awesomevideo #videoshoot #iphonesia #myvideo #love #videoshow #cute #instav #videooninstagram #picoftheday #instamood #tagblender #video #videoclip #tweegram #videooftheday #videography #photooftheday #videodiary #me #instagramvideos #instavideo #instagood #videogames #videostar #videogame #tbt #instagramvideo #videos");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(7);
        tagModel.setTagName("Animals");
        tagModel.setTags("#awesome_shots #nature_shooters #vida #fauna #instagood #animales #cute #love #nature #animals #animal #pet #cat #dogs #dog #cats #photooftheday #cute #wild #animalsofinstagram #natgeohub #igs #tagblender #petstagram #petsagram #animallovers #insect #insects #creepy #nature_shooters");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(8);
        tagModel.setTagName("Applications");
        tagModel.setTags("#tagblender #popular #iphoneography #like #instamood #instalove #androidography #photography #follow #igers #contests #ig #instafamous #filter #instagram #instagrammers #instagood #photooftheday #hipster #insta #comment #filters #igaddict #instadaily #bestoftheday #photo #shoutout #tflers #picoftheday #popularpage");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(9);
        tagModel.setTagName("Art");
        tagModel.setTags("#art #tagblender #artist #artistic #artists #arte #dibujo #myart #artwork #illustration #graphicdesign #graphic #color #colour #colorful #painting #drawing #drawings #markers #paintings #watercolor #watercolour #ink #creative #sketch #sketchaday #pencil #cs6 #photoshop #beautiful");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(10);
        tagModel.setTagName("Brands");
        tagModel.setTags("#cute #instagood #beautiful #dandg #picoftheday #cocochanel #girl #brandonflowers #love #tagblender #dolceandgabbana #lovely #branded #instabrands #good #photooftheday #brands #me #brandy #iphonesia #chanel #awesome #tweegram #tbt #brandname #instamood #brandon #brandymelville #louisvuitton #brand");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(11);
        // The display name is stored exactly as written, with no mapping to the id or tags beyond
        // being set on the same object.
        tagModel.setTagName("USA");
        tagModel.setTags("#stripes #sanfrancisco #lasvega #stars #washington #westcoasts #florida #newjersey #dc #america #usa #denver #miami #cali #ny #culturegram #unitedstates #vegas #american #newyork #sf #california #eastcoast #us #paradise #country #texas #la #tagblender #home");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(12);
        tagModel.setTagName("Fashion");
        tagModel.setTags("#fashionblogger #fashionshow #fashionista #fashionable #fashionweek #tagblender #fashiondiaries #model #model #beauti #photooftheday #instagood #cute #winter #winter2012collection #look #modeling #style #accessories #classy #nails #nail #hair #hairstyle #instahair #makeup #instamakeup #cosmetic #cosmetics #shoes");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(13);
        tagModel.setTagName("Food");
        tagModel.setTags("#instafood #yum #yummy #yumyum #delicious #eat #dinner #food #foodporn #stuffed #hot #beautiful #breakfast #lunch #love #sharefood #homemade #sweet #delicious #eating #foodpic #foodpics #tagblender #hungry #foodgasm #instafood #amazing #instagood #photooftheday #fresh");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(14);
        // Names can contain spaces, as here, unlike individual tags, so names must not be split on
        // whitespace the way the tag string can be.
        tagModel.setTagName("Hair Style");
        tagModel.setTags("#instafashion #black #brunette #longhairdontcare #hairideas #hairdye #straighthair #haircolour #perfectcurls #tagblender #haircut #hairoftheday #hairdo #hairofinstagram #hairstyles #curly #coolhair #fashion #longhair #hairfashion #instahair #style #brown #braid #haircolor #braidideas #blonde #straight #hairstyle #hair");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(15);
        tagModel.setTagName("Holidays");
        tagModel.setTags("#deckthehalls #christmasblues #decorate #celebration #family #gift #christmasbook #decorating #cantwait #christmascelebration #emmanuel #december #gifts #hohoho #happychristmas #christmas2015(updateyearasneeded) #christmahanakwanzika #favoritegiftfriday #tagblender #festive #hatechristmas #celebrate #holiday #hannukah #excited #feliznavidad #christmas #holidays #happyholidays #decoration");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(16);
        tagModel.setTagName("Jewish Holidays");
        tagModel.setTags("#tagblender #my #instagood #fuckyeah #queerseder #picoftheday #me #matzah #whatjeweating #lotsamatzah #iphonesia #cute #photooftheday #tbt #jewlife #jewishstuff #love #kosher #tweegram #instamood #buonapasqua #igers #instadaily #girl #people #lgbtjews #beautiful #passover #singlelife #oneofeach");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(17);
        tagModel.setTagName("Love");
        tagModel.setTags("#loveudad #mylove #lovehim #tolove #loveher #lov #loveubro #lovers #lovemybf #inlove #lovelyday #love4love #lovley #freelove #loveme #nolove #tagblender #lovemydad #iloveme #lover #lovemygf #loveusis #love #gutlover #loveumom #uloveme #loveall #loveyoutoo #loveu2 #lomemymom");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(18);
        tagModel.setTagName("Map");
        tagModel.setTags("#geography #mapastepec #atlas #yeartrip #traesuremap #crazytrip #urmap #maplesyur #hike #imap #maplesyrup #map #mapleton #countrymap #mapletulip #tour #traveling #maplestory #lovetohike #maps #worldmap #mapex #excursion #tagblender #mapmaker #outing #maple #trip #maplegrove #mymap");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(19);
        tagModel.setTagName("Music");
        tagModel.setTags("#artistic #guitar #punk #song #musician #recording #band #hiphop #classic #pop #rockstar #musicvideo #songs #onedirectioninfection #musical #festival #group #concert #bands #1d #rocknroll #rockband #singer #hardrock #tagblender #guitarist #pianist #musicals #rockstars #trumpet");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(20);
        tagModel.setTagName("Nature");
        tagModel.setTags("#weather #skylovers #natureporn #amazing #skypainters #gf_daily #light #tagblender #fantastic #green #trees #beautiful #iphonesia #naturelovers #sunset #clouds #beach #photooftheday #summer #tree #instadaily #cloud #cloudporn #natureza #mothernature #beauty #dusk #red #pretty #nature_seekers");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(21);
        // Each category is added right after its setters run, so the list order is the order of
        // these blocks, not alphabetical or by id lookup.
        tagModel.setTagName("People");
        tagModel.setTags("#people #boy #boys #man #men #tagblender #guys #guy #cute #hot #love #girl #girls #girlsday #girlsbestfriend #girlswhosmokeweed #mouth #hunk #swag #sexy #cool #kik #eyes #friends #face #girlsnight #hair #bored #portrait #bab");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(22);
        tagModel.setTagName("Spring");
        tagModel.setTags("#leaves #season #cute #orange #tweegram #picoftheday #tbt #red #leaf #autumnweather #photooftheday #igers #girl #fallweather #instamood #nature #iphonesia #beautiful #fall #autumn #falltime #instafall #colorful #tagblender #instagood #foliage #instaautumn #seasons #tflers #love");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(23);
        tagModel.setTagName("Sports");
        tagModel.setTags("#crowd #score #sports #fitness #tagblender #gym #train #health #sportsbrav #winner #trainers #best #trainstation #somuchfun #training #loveit #traintracks #justdoit #active #excercise #instasport #sportscar #sporty #workout #healthy #healthyliving #healthyeating #healthyfood #healthylifestyle #fitnessmodel");
        tagModels.add(tagModel);

        tagModel = new TagModel();
        tagModel.setTagID(24);
        tagModel.setTagName("Urban");
        tagModel.setTags("#urban #urbanart #urbanoutfitters #urbandecay #urbangangfamily #urbanexploration #urbano #building #buildings #buildinglover #buildingstyles_gf #buildingporn #tagblender #streelight #editicio #town #skyscraper #city #architecture #udog_public #ciudad #arquitectura #rue #architettura #design #minimal #cities #cities #streetart #street");
        tagModels.add(tagModel);

        // Returns the freshly built, modifiable list. The caller owns it, and adding, removing or
        // editing entries affects only that caller's copy, because the next call rebuilds every
        // TagModel from these literals.
        return tagModels;
    }
}
