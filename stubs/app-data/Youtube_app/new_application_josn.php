{"about": "Stand-in for the app-data server's app list, served by python3 -m http.server over stubs/app-data; the apps are made up.",
"data": [
{"name": "Gear Quiz", "url": "https://play.google.com/store/apps/details?id=com.example.gearquiz", "new1": 1},
{"name": "Famous Engines", "url": "https://play.google.com/store/apps/details?id=com.example.famousengines", "new1": 0},
{"name": "Clockwork Puzzles", "url": "https://play.google.com/store/apps/details?id=com.example.clockworkpuzzles", "new1": 0}
]}
