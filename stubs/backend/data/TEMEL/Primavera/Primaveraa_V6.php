{"Mobilim":[
 {"ads_tip":"bos","main_link":"@HOST@/old.json","app_id":"old","banner_unit_id":"old","inter_unit_id":"old","rewarded_unit_id":"old","iron_id":"old"},
 {"ads_tip":"admob","main_link":"@HOST@/ulke.json","app_id":"app-1","banner_unit_id":"banner-1","inter_unit_id":"inter-1","rewarded_unit_id":"rewarded-1","iron_id":"iron-1"}
]}
